/*
 * Declares what the libraries fragment calls on its presenter: loading, lookup by list position,
 * saving, deleting by positions, and reading the data source and the selection state.
 */
package `in`.darkmatter.gesturedrawingredesign.ui.libraries

import `in`.darkmatter.gesturedrawingredesign.model.Library
import `in`.darkmatter.gesturedrawingredesign.base.BasePresenter
import `in`.darkmatter.gesturedrawingredesign.base.Refreshable
import `in`.darkmatter.gesturedrawingredesign.base.ViewContract

interface LibrariesPresenter : BasePresenter, Refreshable, ViewContract {

    fun getLibrary(position : Int) : Library
    fun saveLibrary(library : Library)
    /**
     * The fragment passes the selected positions and uses callback to finish its action mode.
     */
    fun deleteLibraries(selected  : List<Int>, callback: () -> Unit)

    /**
     * Get data souce remote or local
     */
    fun getDataSource() : String

    fun setDataSource(dataSource: String)
    /**
     * Get the selection state
     */
    fun isSelectionMode() : Boolean

    fun loadLibraries()

}
