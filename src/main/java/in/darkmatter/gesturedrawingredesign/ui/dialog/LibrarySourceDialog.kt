/*
 * Bottom sheet that lists image sources from a menu and hands the picked URIs to the host through
 * onPickImages. Each click passes through menuItemClickListener, which records the item. The
 * gallery path answers through an Rx subscription. The Dropbox path answers later in
 * onActivityResult, which reports the recorded item. onLoading is raised while the Dropbox chooser
 * is open and lowered on any result or on dismissal. Callbacks the host never set are skipped.
 */
package `in`.darkmatter.gesturedrawingredesign.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.support.design.widget.BottomSheetDialogFragment
import android.support.v7.view.menu.MenuBuilder
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import com.dropbox.chooser.android.DbxChooser
import com.darkmat13r.gesturedrawing.R
import com.marchinram.rxgallery.RxGallery
import `in`.darkmatter.gesturedrawingredesign.ResourceIds
import `in`.darkmatter.gesturedrawingredesign.util.isImageFile
import `in`.darkmatter.gesturedrawingredesign.ui.dialog.librarysource.LibrarySourceAdapter
import io.reactivex.disposables.CompositeDisposable

class LibrarySourceDialog : BottomSheetDialogFragment() {

    companion object {
    }

    private lateinit var mAdapter: LibrarySourceAdapter
    /**
     * Set on each menu click and sent back with the Dropbox result. It is reset to null when the
     * view is destroyed.
     */
    private var selectedMenuItem: MenuItem? = null

    /** The gallery pick, dropped with the view. */
    private val disposables = CompositeDisposable()

    private lateinit var mDropboxChooser : DbxChooser
    /**
     * Receives the chosen source item and its URIs. The gallery may pass several URIs; Dropbox
     * always passes one.
     */
    lateinit var onPickImages: (fromFrm: MenuItem?, uri: List<Uri>) -> Unit
    lateinit var onLoading : (isLoading: Boolean) -> Unit

    private fun launchDropboxChooser() {
        setLoading(true)
        // 402 is the request code checked in onActivityResult
        mDropboxChooser
            .forResultType(DbxChooser.ResultType.DIRECT_LINK)
            .launch(this, 402)
    }

    /**
     * Does nothing until the host assigns onLoading, so early calls, including from onDismiss, are
     * ignored.
     */
    fun setLoading(isLoading:Boolean) {
        if (this::onLoading.isInitialized) {
            onLoading(isLoading)
        }
    }

    private val menuItemClickListener: (MenuItem) -> Unit = {menuItem : MenuItem ->
        selectedMenuItem = menuItem
        when (menuItem.itemId) {
            R.id.menu_lib_source_dropbox -> launchDropboxChooser()
            R.id.menu_lib_source_gallery -> {
                // A successful pick reports the URIs and closes the sheet. An error only shows its
                // message and leaves the sheet open.
                disposables.add(RxGallery.gallery(activity!!, true, RxGallery.MediaType.IMAGE)
                    .subscribe({ if (this::onPickImages.isInitialized) onPickImages(menuItem, it)
                        dismiss()},
                        {Toast.makeText(activity,it.message.toString(), Toast.LENGTH_SHORT).show()}
                    ))
            }
        }
    }

    override fun onDismiss(dialog: DialogInterface?) {
        super.onDismiss(dialog)
        setLoading(false)
    }

    /**
     * Loading is cleared for every result, including cancelled ones. Only an OK result for the
     * Dropbox request goes further.
     */
    override fun onActivityResult(requestCode : Int, resultCode :Int , data: Intent? ){
        setLoading(false)
        if(resultCode == Activity.RESULT_OK &&
            requestCode == 402) {
            val result = DbxChooser.Result(data)
           val link = result.link.toString()
           // A link that fails isImageFile leaves the sheet open and reports nothing.
           if(!link.isImageFile()){
               Toast.makeText(activity, "The file type is not supported", Toast.LENGTH_SHORT).show()
               return
           }
            if (this::onPickImages.isInitialized) {
                onPickImages(selectedMenuItem, listOf(result.link))
            }
            dismiss()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_library_dialog, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        selectedMenuItem = null
        // clear, unlike dispose, lets the container accept new subscriptions if the view is
        // created again.
        disposables.clear()
    }

    /**
     * MenuBuilder is restricted support-library API, hence the suppression. The menu is built only
     * so the adapter can list its items. With no activity, no adapter is attached.
     */
    @SuppressLint("RestrictedApi")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mDropboxChooser = DbxChooser(resources.getString(R.string.dropbox_key))
        activity?.let {
           val menu =  MenuBuilder(it)
            it.menuInflater.inflate(R.menu.menu_img_source, menu)
            mAdapter = LibrarySourceAdapter(menu)
            mAdapter.onSelectMenuItem = menuItemClickListener
            view.findViewById<RecyclerView>(ResourceIds.rv_libSource).layoutManager = LinearLayoutManager(it)
            view.findViewById<RecyclerView>(ResourceIds.rv_libSource).adapter = mAdapter
        }
    }

}
