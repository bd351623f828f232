/*
 * Declares data access for Library records: list all, insert one or many, and delete one.
 */
package `in`.darkmatter.gesturedrawingredesign.database.dao

import `in`.darkmatter.gesturedrawingredesign.model.Library

interface LibraryDao {
    fun getAll(): List<Library>

    fun insert(menuItem: Library)

    fun insertAll(menuItems: List<Library>)

    fun delete(obj: Library)
}
