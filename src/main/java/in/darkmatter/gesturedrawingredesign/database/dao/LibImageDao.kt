/*
 * Declares data access for LibImage records: reading records or URLs by parent library id, bulk
 * inserts, and deletes.
 */
package `in`.darkmatter.gesturedrawingredesign.database.dao

import `in`.darkmatter.gesturedrawingredesign.model.LibImage

interface LibImageDao {

    fun getUrls(libId: Long): List<String>

    fun getByLibId(libId: Long): List<LibImage>

    fun insertAll(menuItems: List<LibImage>)

    fun deleteByLibId(libId: Long)

    fun deleteAll(entities: List<LibImage>)
}
