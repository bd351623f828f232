/*
 * Shows libraries in a grid and lets the user open, select, delete, rename or add them, passing
 * each action to the presenter held in mPresenter. The presenter calls showLibraries with a list;
 * that replaces the adapter and wires its click callbacks. The presenter's selection mode decides
 * whether a tap opens the library's images or returns the tapped Library to the calling activity.
 * Outside selection mode, long presses start or finish a contextual action mode whose menu deletes
 * or renames the selected items. onViewCreated and onResume both refresh the account, and onResume
 * and onRefresh reload the libraries.
 */
package `in`.darkmatter.gesturedrawingredesign.ui.libraries

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.support.v7.app.AlertDialog
import android.support.v7.app.AppCompatActivity
import android.support.v7.view.ActionMode
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.Toolbar
import android.text.InputType
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import com.darkmat13r.gesturedrawing.R
import `in`.darkmatter.gesturedrawingredesign.model.Library
import `in`.darkmatter.gesturedrawingredesign.util.AccountManager as AccountStorage
import `in`.darkmatter.gesturedrawingredesign.util.hide
import `in`.darkmatter.gesturedrawingredesign.util.show
import `in`.darkmatter.gesturedrawingredesign.ui.BaseListFragment
import `in`.darkmatter.gesturedrawingredesign.ui.common.dialog.EditTextDialogFragment
import `in`.darkmatter.gesturedrawingredesign.ui.libraries.images.LibraryImagesActivity
import `in`.darkmatter.gesturedrawingredesign.ui.decoration.SpacingItemDecoration
import `in`.darkmatter.gesturedrawingredesign.ui.widget.CustomRecyclerView
import org.jetbrains.anko.intentFor

/**
 * These lookups go through requireView, so they throw if used before the view exists or after it
 * is destroyed, and each access runs findViewById again.
 */
private val LibrariesFragment.recycler_view: CustomRecyclerView get() = requireView().findViewById(R.id.recycler_view)
private val LibrariesFragment.toolbar: Toolbar get() = requireView().findViewById(R.id.toolbar)
private val LibrariesFragment.app_bar_layout: View get() = requireView().findViewById(R.id.app_bar_layout)
private val LibrariesFragment.empty_subsc: View get() = requireView().findViewById(R.id.empty_subsc)
/**
 * mAdapter reads and writes the inherited adapter property, so assigning it also changes what the
 * base fragment holds.
 */
private var LibrariesFragment.mAdapter: LibrariesAdapter get() = adapter; set(value) { adapter = value }

class LibrariesFragment : BaseListFragment<LibrariesPresenter, LibrariesAdapter>(R.layout.fragment_recycler_view), LibrariesView {
    override fun showLibraries(libraries: List<Library>) {
        // A new adapter is built for each list, so selections held by the previous adapter do not
        // carry over.
        mAdapter = LibrariesAdapter(libraries)
        recycler_view.adapter = mAdapter
        // In selection mode a tap returns the tapped Library with RESULT_OK and closes the
        // activity; otherwise it opens the library's images with its id, name and the current data
        // source.
        mAdapter.onClickListener = { item ,_->
            if (!mPresenter.isSelectionMode()) {
                startActivity(activity?.intentFor<LibraryImagesActivity>(
                        "LIB_ID" to item.id,
                        "DATA_SOURCE" to mPresenter.getDataSource(),
                        "lib_name" to item.name))
            } else {
                activity?.let { activity->
                    val intent = Intent()
                    // The key is the simple name of Library, so the receiving activity must read
                    // the result under that same string.
                    intent.putExtra(Library::class.java.simpleName, item)
                    activity.setResult(Activity.RESULT_OK, intent)
                    activity.finish()
                }
            }
        }
        // Unlike the plain click, the view action opens the images screen whether or not selection
        // mode is on.
        mAdapter.onViewActionListener = { item, _ ->
            startActivity(activity?.intentFor<LibraryImagesActivity>(
                    "LIB_ID" to item.id,
                    "DATA_SOURCE" to mPresenter.getDataSource(),
                    "lib_name" to item.name))
        }
        // No long-press listener is assigned here in selection mode, so this code starts no action
        // mode there.
        if (!mPresenter.isSelectionMode())
            // After each long press the selected count decides the mode: the first selection
            // starts the action mode, clearing the last selection finishes it, and the title shows
            // the count, for example three items give "3 Selected".
            mAdapter.onLongClickedListener = {
                val hasSelection = mAdapter.getSelectedCount() > 0
                if (hasSelection && mActionMode == null)
                    mActionMode = (activity as AppCompatActivity).startSupportActionMode(mActionModeCallback)
                else if (!hasSelection && mActionMode != null) {
                    mActionMode?.finish()
                }
                mActionMode?.title = "${mAdapter.getSelectedCount()} Selected"
            }
    }

    companion object Factory {
        fun newInstance(): LibrariesFragment {
            return LibrariesFragment()
        }
    }

    /**
     * Holds the running contextual action mode, or null when none is shown.
     */
    private var mActionMode: ActionMode? = null
    private val mActionModeCallback = object : ActionMode.Callback {
        override fun onCreateActionMode(mode: ActionMode?, menu: Menu?): Boolean {
            // The delete and rename menu is inflated only for a valid account, but returning true
            // still starts the mode, with an empty menu, for any other account.
            if (AccountStorage.isAccountValid()) {
                mode?.menuInflater?.inflate(R.menu.menu_action_library_edit, menu)
            }
            return true
        }

        override fun onPrepareActionMode(mode: ActionMode?, menu: Menu?): Boolean {
            return true
        }

        override fun onActionItemClicked(mode: ActionMode?, item: MenuItem?): Boolean {
            when (item?.itemId) {
                R.id.menu_action_delete -> {
                    activity?.let { activity ->
                        val builder = AlertDialog.Builder(activity)
                        builder.setTitle(R.string.alert)
                        builder.setMessage(R.string.msg_delete_confirm)
                        // Deletion runs only after confirmation; the selected positions are read
                        // when the button is pressed, and the action mode is finished from the
                        // presenter's callback.
                        builder.setPositiveButton(R.string.confirm) { _, _ ->
                            mPresenter.deleteLibraries(mAdapter.getSelectedPositions()) {
                                mActionMode?.finish()
                            }
                        }
                        builder.setNegativeButton(R.string.cancel) { dialog, _ -> dialog.dismiss() }
                        builder.show()
                    }
                }
                R.id.menu_action_rename -> {
                   // Rename needs exactly one selection: more than one shows a toast, none does
                   // nothing, and one looks up the library by its position through the presenter.
                   if(mAdapter.getSelectedCount() > 1) Toast.makeText(activity, "Cannot rename more than one folder", Toast.LENGTH_SHORT).show()
                   else if(mAdapter.getSelectedCount() > 0) {
                       val selectedPosition = mAdapter.getSelectedPositions().first()
                       val library = mPresenter.getLibrary(selectedPosition)
                       showRenameDialog(library)
                   }
                }
            }
            return true
        }

        override fun onDestroyActionMode(mode: ActionMode?) {
            // Whether the mode ends through finish or through the user, this clears mActionMode
            // and the adapter's selection.
            finishActionMode()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu?, inflater: MenuInflater?) {
        super.onCreateOptionsMenu(menu, inflater)
        // The add-library menu appears only outside selection mode and only for a valid account.
        if (!mPresenter.isSelectionMode() && AccountStorage.isAccountValid()) {
            inflater?.inflate(R.menu.menu_libraries, menu)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        when (item?.itemId) {
            R.id.menu_add_library -> showAddLibraryDialog()
        }
        return super.onOptionsItemSelected(item)
    }


    override fun onResume() {
        super.onResume()
        activity?.let {
            AccountStorage.refreshAccount(it)
        }
        // Each resume refreshes the account first and then asks the presenter for a fresh list.
        mPresenter.loadLibraries()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        activity?.let {
            AccountStorage.refreshAccount(it)
        }


        // In selection mode the fragment uses its own toolbar with an up button; otherwise the
        // whole app bar layout is hidden.
        if (mPresenter.isSelectionMode()) {
            setToolbar(toolbar)
            enableHomeUpEnabled()
        } else {
            app_bar_layout.hide()
        }

        val dataSource = mPresenter.getDataSource()


        // Only the exact string "remote" gets the online title; any other data source shows the
        // library empty state instead.
        if (dataSource == "remote") {
            setToolbarTitle(R.string.activity_title_online)
        } else {
            showLibraryEmptyState()
        }

        activity?.let {
            // One grid-columns resource sets both the column count and the spacing decoration, so
            // the spacing matches the grid.
            recycler_view.layoutManager = GridLayoutManager(it, resources.getInteger(R.integer.grid_columns))
            val itemDecoration = SpacingItemDecoration(resources.getInteger(R.integer.grid_columns), 1)
            recycler_view.addItemDecoration(itemDecoration)
        }

    }

    override fun onEmptyViewButtonClick() {
        showAddLibraryDialog()
    }

    override fun onRefresh() {
        super.onRefresh()
        mPresenter.loadLibraries()
    }

    fun finishActionMode() {
        // mActionMode is set to null without calling finish, so this only resets state;
        // onDestroyActionMode calls it after the mode has already ended.
        if (mActionMode != null) {
            mActionMode = null
        }
        mAdapter.clearSelection()
    }

    fun showAddLibraryDialog() {
        val title = resources.getString(R.string.title_library_name)
        val hint = resources.getString(R.string.hint_enter_library_name)
        // Unlike the rename dialog, this one starts with no preset text, and the confirmed value
        // goes to setDataSource.
        val dialog = EditTextDialogFragment.newInstance(title, hint, InputType.TYPE_CLASS_TEXT)
        dialog.onConfirm = { value ->
            mPresenter.setDataSource(value)
        }
        dialog.show(fragmentManager, EditTextDialogFragment::class.java.simpleName)
    }

    fun showRenameDialog(item : Library){
        val title = resources.getString(R.string.title_library_name)
        val hint = resources.getString(R.string.hint_enter_library_name)
        // The current name is prefilled, with an empty string when the name is null.
        val dialog = EditTextDialogFragment.newInstance(title, hint, InputType.TYPE_CLASS_TEXT, item.name.orEmpty())
        dialog.onConfirm = { value ->
            item.name = value
            mPresenter.saveLibrary(item)
        }
        dialog.show(fragmentManager, EditTextDialogFragment::class.java.simpleName)
    }

    override fun onIndexChanged(position: Int) {
        // Notifies removal of position items starting at index 0; for example, position 3 reports
        // rows 0 to 2 as removed.
        mAdapter.notifyItemRangeRemoved(0, position)
    }

    override fun onRangeChanged(positionStart: Int, itemCount: Int) {
        // Notifies that itemCount rows were inserted starting at positionStart; for example, (4,
        // 2) reports rows 4 and 5.
        mAdapter.notifyItemRangeInserted(positionStart, itemCount)
    }

    override fun onEnabledChanged(enabled: Boolean) {
        // true shows the list's empty state; false shows the list and hides empty_subsc.
        if (enabled) {
            recycler_view.showEmpty()
        }
        else {
            recycler_view.show()
            empty_subsc.hide()
        }
    }

    override fun onReset() {
        // A reset switches the recycler view to its error state.
        recycler_view.showError()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
