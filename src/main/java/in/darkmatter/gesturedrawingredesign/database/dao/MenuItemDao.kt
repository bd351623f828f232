/*
 * Declares data access for Round records: list all, insert, and delete.
 */
package `in`.darkmatter.gesturedrawingredesign.database.dao

import `in`.darkmatter.gesturedrawingredesign.model.Round

interface MenuItemDao {

    fun getAll(): List<Round>

    fun insert(menuItem: Round)

    fun delete(obj: Round)
}
