/*
 * Shows a library's images in a grid and passes user actions to the presenter. For the "local"
 * data source it adds the add-library menu and enables multi-select. Adapter long clicks start a
 * support action mode whose delete item asks for confirmation and hands the selected positions to
 * the presenter. Finishing that mode clears the adapter's selection. Each showLibraryItems call
 * builds a new adapter, so tap and long-click listeners are wired there.
 */
package `in`.darkmatter.gesturedrawingredesign.ui.libraries.images

import android.os.Bundle
import android.support.v7.app.AlertDialog
import android.support.v7.app.AppCompatActivity
import android.support.v7.view.ActionMode
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.Toolbar
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import com.darkmat13r.gesturedrawing.R
import `in`.darkmatter.gesturedrawingredesign.ResourceIds
import `in`.darkmatter.gesturedrawingredesign.model.LibImage
import `in`.darkmatter.gesturedrawingredesign.ui.BaseListFragment
import `in`.darkmatter.gesturedrawingredesign.ui.image.ImageSliderActivity
import `in`.darkmatter.gesturedrawingredesign.ui.dialog.LibrarySourceDialog
import `in`.darkmatter.gesturedrawingredesign.ui.widget.CustomRecyclerView
import org.jetbrains.anko.support.v4.intentFor

class LibraryImagesFragment : BaseListFragment<LibraryImagesPresenter, LibraryImagesAdapter>(R.layout.fragment_library),
    LibraryImagesView {
    override fun setLibraryName(libName: String) {
        setToolbarTitle(libName)
    }

    /**
     * Replaced in setupViews by the resource value. 1 only holds before that runs.
     */
    private var gridColumns: Int = 1

    /**
     * Non-null while the contextual bar is active. The long-click handler uses it to decide
     * whether to start or finish the mode.
     */
    private var actionMode: ActionMode? = null

    private val actionModeCallback: ActionMode.Callback = object : ActionMode.Callback {

        override fun onCreateActionMode(mode: ActionMode?, menu: Menu?): Boolean {
            // Returning true lets the action mode start.
            mode?.menuInflater?.inflate(R.menu.menu_action_edit, menu)
            return true
        }

        override fun onPrepareActionMode(p0: ActionMode?, p1: Menu?): Boolean {
            return true
        }

        override fun onActionItemClicked(mode: ActionMode?, item: MenuItem?): Boolean {
            when (item?.itemId) {
                R.id.menu_action_delete -> {
                    activity?.let {
                        val dialog = AlertDialog.Builder(it).apply {
                            setTitle(R.string.alert)
                            setMessage(R.string.msg_delete_confirm)
                            // The presenter's onDone finishes the action mode, which leads to
                            // onDestroyActionMode and clears the selection.
                            setPositiveButton(R.string.confirm) { _, _ ->
                                mPresenter.deleteImages(adapter.selectedPositions) {
                                    actionMode?.finish()
                                }
                            }
                            // The shared listener only dismisses the dialog.
                            setNegativeButton(R.string.cancel, DismissClickListener)
                        }
                        dialog.show()
                    }
                }
            }

            return true
        }

        override fun onDestroyActionMode(p0: ActionMode?) {
            // Runs whether the mode ends through finish() or the user closes the bar.
            finishActionMode()
        }
    }

    /**
     * Drops the mode reference so the next long click can start a fresh one, then clears the
     * selection and redraws every row.
     */
    fun finishActionMode() {
        if (actionMode != null) {
            actionMode = null
        }
        adapter.clearSelection()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu?, inflater: MenuInflater?) {
        super.onCreateOptionsMenu(menu, inflater)
        // The add menu appears only for local libraries. mPresenter must already be assigned when
        // the menu is built.
        if(mPresenter.dataSource == "local"){
            inflater?.inflate(R.menu.menu_libraries, menu)
        }
    }


    companion object {
        fun newInstance() =
            LibraryImagesFragment()
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        if (item?.itemId == R.id.menu_add_library) {
            showAddLibraryDialog()
        }
        // The superclass still receives every item, including one handled above.
        return super.onOptionsItemSelected(item)
    }

    override fun onEmptyViewButtonClick() {
        super.onEmptyViewButtonClick()
        // The empty-state button opens the same dialog as the menu item.
        showAddLibraryDialog()
    }

    override fun onRefresh() {
        super.onRefresh()
        mPresenter.reloadImages()
    }

    private fun showAddLibraryDialog() {
        val addLibDialog = LibrarySourceDialog()
        addLibDialog.show(fragmentManager, LibrarySourceDialog::class.java.simpleName)
        // Both callbacks are assigned right after show, and the dialog invokes them later.
        addLibDialog.onPickImages = { _, uris ->
            mPresenter.importImages(uris)
        }
        // Example: onLoading(true) shows the indicator; onLoading(false) hides it and reloads the
        // list so imported images appear.
        addLibDialog.onLoading = {
            setLoadingIndicator(it)
            if (!it) {
                mPresenter.reloadImages()
            }
        }
    }

    override fun setupViews() {
        // The column count comes from resources, so it can vary by configuration.
        gridColumns = resources.getInteger(R.integer.grid_columns)
        setToolbar(view!!.findViewById<Toolbar>(ResourceIds.toolbar))
        enableHomeUpEnabled()
        view!!.findViewById<CustomRecyclerView>(ResourceIds.recycler_view).layoutManager = GridLayoutManager(
            activity, gridColumns
        )
        // The screen stays in the empty state until the presenter delivers items.
        showImagesEmptyState()
    }

    override fun showLibraryItems(libraryItems: List<LibImage>) {
        // The new adapter starts with no selection and no listeners, so both are set again below.
        adapter = LibraryImagesAdapter(
            libraryItems
        )

        view!!.findViewById<CustomRecyclerView>(ResourceIds.recycler_view).adapter = adapter
        if(mPresenter.dataSource == "local") {
            // Only local libraries get selection; elsewhere this listener stays unset and long
            // clicks toggle nothing.
            adapter.onLongClickedListener = {
                val hasSelection = adapter.selectedCount > 0
                if (hasSelection && actionMode == null) {
                    // Example: the first pick gives count 1 with no mode, so the mode starts and
                    // its title becomes "1 Selected". Unpicking to 0 finishes the mode.
                    actionMode = (activity as AppCompatActivity).startSupportActionMode(actionModeCallback)
                } else if (!hasSelection && actionMode != null) {
                    actionMode?.finish()
                }
                actionMode?.title = "${adapter.selectedCount} Selected"
            }
        }
        // Passes the library id, the tapped position and the data source to the slider.
        adapter.onClickListener =  { libId, position ->
            startActivity(
                intentFor<ImageSliderActivity>(
                    "LIB_ID" to libId,
                    "POSITION" to position,
                    "DATA_SOURCE" to mPresenter.dataSource
                )
            )
        }
    }

    override fun onIndexChanged(index: Int) {
        // The second argument is a count, so index 5 means five items were removed from positions 0
        // to 4.
        adapter.notifyItemRangeRemoved(0, index)
    }

    override fun onRangeChanged(start: Int, end: Int) {
        // The second argument of notifyItemRangeInserted is an item count, so end is passed
        // straight through as that count.
        adapter.notifyItemRangeInserted(start, end)
    }

    /**
     * A true flag shows the empty view; false shows the list.
     */
    override fun onEnabledChanged(enabled: Boolean) {
        if (enabled) {
            view!!.findViewById<CustomRecyclerView>(ResourceIds.recycler_view).showEmpty()
        } else {
            view!!.findViewById<CustomRecyclerView>(ResourceIds.recycler_view).showList()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
