/*
 * Shows a dialog that lists image sources (a device folder, the gallery, the user's own or online
 * libraries, and Pinterest) and turns a pick into a list of Uris. A tap on a list row starts
 * either an async job or an activity for a result. Results come back through task callbacks, Rx
 * subscriptions or onActivityResult. Each delivery path dismisses the dialog if it is still
 * attached and passes the Uris, with the menu item that started the pick, to onPickImages.
 * selectedMenuItem, loadTask and disposables are shared across these paths and are reset or
 * cancelled in onDestroyView.
 */
package `in`.darkmatter.gesturedrawingredesign.ui.dialog.librarysource

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.support.v4.app.ActivityCompat
import android.support.v4.content.ContextCompat
import android.support.v7.view.menu.MenuBuilder
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.Toast

import com.darkmat13r.gesturedrawing.R
import com.dropbox.chooser.android.DbxChooser
import com.marchinram.rxgallery.RxGallery
import com.obsez.android.lib.filechooser.ChooserDialog
import com.nononsenseapps.filepicker.Utils
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers

import `in`.darkmatter.gesturedrawingredesign.MyApplication
import `in`.darkmatter.gesturedrawingredesign.task.FolderSearchTask
import `in`.darkmatter.gesturedrawingredesign.model.LibImage
import `in`.darkmatter.gesturedrawingredesign.model.Library
import `in`.darkmatter.gesturedrawingredesign.data.remote.LibraryRemoteSource
import `in`.darkmatter.gesturedrawingredesign.util.hide
import `in`.darkmatter.gesturedrawingredesign.util.show
import `in`.darkmatter.gesturedrawingredesign.ui.dialog.RewardAdFragment
import `in`.darkmatter.gesturedrawingredesign.ui.libraries.LibrariesActivity
import `in`.darkmatter.gesturedrawingredesign.ui.pinterest.MyPinterestActivity
import `in`.darkmatter.gesturedrawingredesign.ui.pinterest.PinShareHelper

import java.io.File
import org.jetbrains.anko.support.v4.intentFor

/**
 * Returns the fragment's current view, or throws IllegalStateException naming the dialog when
 * there is none.
 */
private fun LibrarySourceDialog.requireView(): View = view ?: throw IllegalStateException("$this has no view")

class LibrarySourceDialog : RewardAdFragment() {

    // Gets the tapped menu item, which can be null, and the picked Uris; every delivery point
    // checks isInitialized first, so results are silently dropped until a caller assigns it.
    lateinit var onPickImages: (MenuItem?, List<Uri>) -> Unit

    private lateinit var adapter: LibrarySourceAdapter
    // Set on every row tap and read later by async deliveries, so a result is paired with the
    // latest tapped item.
    private var selectedMenuItem: MenuItem? = null

    // At most one folder load is tracked; starting another cancels this one first.
    private var loadTask: FolderSearchTask? = null

    // Accepts every file, including null, so the chooser hides nothing for this filter.
    object FileFilter : ChooserDialog.FileFilter {
        override fun accept(file: File?): Boolean {
            return true
        }
    }

    object FolderFilter : ChooserDialog.FolderFilter {
        override fun accept(file: File?): Boolean {
            return true
        }
    }

    // The task's callback hides the spinner, dismisses the dialog and forwards files.files
    // together with the item the task was built with, which is the item selected at start.
    private fun loadSelectedFiles(uris: List<Uri>) {
        loadTask?.cancel(true)
        setLoading(true)
        loadTask = FolderSearchTask(selectedMenuItem,
                { item, files ->
                    setLoading(false)
                    // The task is cancelled with the view, and dismissing is guarded all the same.
                    if (isDialogActive) {
                        dismiss()
                    }
                    if (this@LibrarySourceDialog::onPickImages.isInitialized) {
                        this@LibrarySourceDialog.onPickImages(item, files.files)
                    }
                })
        loadTask!!.execute(uris)
    }

    // Does nothing once the dialog is no longer active; true swaps the list for the spinner, and
    // false does the reverse.
    private fun setLoading(loading: Boolean) {
        if (isDialogActive) {
            if (loading) {
                requireView().findViewById<ProgressBar>(R.id.lib_loading).show()
                requireView().findViewById<RecyclerView>(R.id.rv_libSource).hide()
            } else {
                requireView()
                        .findViewById<RecyclerView>(R.id.rv_libSource).show()
                requireView().findViewById<ProgressBar>(R.id.lib_loading).hide()
            }
        }
    }

    private val isDialogActive: Boolean
        get() = isAdded || isResumed


    // When the rationale should be shown, only a toast appears and no request is made; otherwise
    // the answer arrives in onRequestPermissionsResult with code 1002.
    private fun checkStoragePermission() {
        if (activity == null) return
        if (ContextCompat.checkSelfPermission(activity!!, Manifest.permission.READ_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED) {
            showFolderPicker()
        } else {
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity!!,
                            Manifest.permission.READ_EXTERNAL_STORAGE)) {
                Toast.makeText(activity, R.string.error_permission_not_granted,
                        Toast.LENGTH_SHORT).show()
            } else {
                requestPermissions(
                        arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE),
                        1002)
            }
        }
    }

    // The chosen path string is parsed into a Uri; a plain path gives a Uri with no scheme, and it
    // is wrapped in a one-item list for loadSelectedFiles.
    private fun showFolderPicker() {
        val builder = ChooserDialog(context)
        builder.with(activity)
        builder.withFilter(true, false)
        builder.withResources(R.string.title_choose_folder, R.string.title_choose, R.string.dialog_cancel)
        builder.withStartFile(
                Environment.getExternalStorageDirectory().absolutePath)
        // The File argument is ignored; only the path string is used.
        builder.withChosenListener(ChooserDialog.Result { s, file -> loadSelectedFiles(listOf(Uri.parse(s))) })
        builder.withFolderFilter(FolderFilter)
        builder.withFileFilter(FileFilter)
        builder.build()
        builder.show()
    }

    // The answer to the permission request arrives here, not in onActivityResult: a granted
    // permission goes on to onActivityResult as an OK result for its request code.
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        // Only the first result is checked, since only one permission is requested; a denial does
        // nothing. For example, a grant for 1002 becomes onActivityResult(1002, RESULT_OK, null),
        // which reaches showFolderPicker.
        if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            onActivityResult(requestCode, Activity.RESULT_OK, null)
        }
    }

    // Request codes: 400 file picker, 401 local library, 402 Dropbox, 403 remote library,
    // 404 Pinterest, 1002 storage permission
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Runs for every result, including a cancel, so a spinner shown before launching an
        // activity (as for Pinterest) is always cleared.
        setLoading(false)
        if (resultCode == Activity.RESULT_OK) {
            // The library activity returns a Library parcelable keyed by its simple class name;
            // 401 and 403 share this route and differ only in the source string.
            if (requestCode == 401 && data != null) {
                loadRemoteLibrary(data.getParcelableExtra<Library>(
                        Library::class.java.simpleName).id, "local")
            }
            if (requestCode == 403 && data != null) {
                loadRemoteLibrary(data.getParcelableExtra<Library>(
                        Library::class.java.simpleName).id, "remote")
            }
            if (requestCode == 402) {
                val result = DbxChooser.Result(data)
            }
            // The picker's selected files are read from the result intent and loaded like a chosen
            // folder.
            if (requestCode == 400 && data != null) {
                loadSelectedFiles(Utils.getSelectedFilesFromResult(data))
            }
            if (requestCode == 1002) {
                showFolderPicker()
            }
            // Here the Uris are delivered before the dialog is dismissed, which is the reverse of
            // the other paths.
            if (requestCode == 404) {
                if (::onPickImages.isInitialized) {
                    onPickImages(selectedMenuItem, PinShareHelper.extractPins(data))
                    if (isDialogActive) {
                        dismiss()
                    }
                }
            }
        }
    }

    // Unknown item ids fall through and do nothing beyond recording the item.
    private val menuItemClickListener: (MenuItem) -> Unit = { it: MenuItem ->
        selectedMenuItem = it
        when (it.itemId) {
            R.id.menu_lib_source_folder -> checkStoragePermission()
            R.id.menu_lib_source_gallery -> {
                setLoading(false)
                // The subscription goes into disposables so that destroying the view drops it.
                // Inside the callbacks, it is still the menu item, because the list parameter is
                // named list.
                disposables.add(RxGallery.gallery(activity!!, true, RxGallery.MediaType.IMAGE)
                        .subscribe(Consumer<List<Uri>> { list ->
                            if (activity != null && isDialogActive) {
                                dismiss()
                            }
                            if (::onPickImages.isInitialized) {
                                onPickImages(it, list)
                            }
                        }, Consumer<Throwable> { throwable ->
                    if (activity != null && isDialogActive) {
                        dismiss()
                    }
                }))
            }
            R.id.menu_lib_source_my_lib -> {
                // Both library entries open the same activity; the DATA_SOURCE extra ("local" or
                // "remote") and the request code (401 or 403) tell the cases apart.
                val intent = intentFor<LibrariesActivity>("DATA_SOURCE" to "local")
                startActivityForResult(intent, 401)

            }
            R.id.menu_lib_source_online -> {
                val intent = intentFor<LibrariesActivity>("DATA_SOURCE" to "remote")
                startActivityForResult(intent, 403)
            }
            R.id.menu_lib_source_pintrest -> {
                // The spinner stays up while the Pinterest activity is open and is cleared when
                // any result returns.
                setLoading(true)
                startActivityForResult(intentFor<MyPinterestActivity>(), 404)

            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The layout must contain the list rv_libSource and the progress bar lib_loading that
        // setLoading toggles.
        return inflater.inflate(R.layout.fragment_library_dialog, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        selectedMenuItem = null
        // A load, scan or gallery pick still running is dropped with the dialog.
        disposables.clear()
        loadTask?.cancel(true)
    }

    override fun onResume() {
        super.onResume()
        // Relies on adapter having been set in onViewCreated; it refreshes the rows each time the
        // dialog resumes, for example after returning from a launched activity.
        adapter.notifyDataSetChanged()
    }

    // MenuBuilder is a restricted support-library class, hence the suppression; it is used only as
    // a holder for the items inflated from menu_lib_source, which the adapter shows as rows.
    @SuppressLint("RestrictedApi")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        activity?.let {
            val menu = MenuBuilder(it)
            it.menuInflater.inflate(R.menu.menu_lib_source,
                    menu)

            adapter = LibrarySourceAdapter(menu)
            adapter.onSelectMenuItem = menuItemClickListener
            // Premium rows never start a pick; they only show a subscription error toast while
            // attached.
            adapter.onPremiumMenuItemSelect = onPremiumMenuItemSelect@{
                if (activity == null) {
                    return@onPremiumMenuItemSelect
                }
                val msgResId = R.string.msg_subscription_error
                Toast.makeText(activity, msgResId, Toast.LENGTH_SHORT).show()
            }
            // A long press acts like a tap only when the application reports ready; otherwise it
            // calls showAd from RewardAdFragment.
            adapter.setOnMenuItemLongSelect {
                if (MyApplication.getInstance().ready) {
                    menuItemClickListener(it)
                } else {
                    showAd()
                }
            }
            requireView().findViewById<RecyclerView>(R.id.rv_libSource).layoutManager = LinearLayoutManager(it)
            requireView().findViewById<RecyclerView>(R.id.rv_libSource).adapter = adapter
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
    }

    /**
     * This holds the library load and gallery subscriptions, cleared when the view is destroyed.
     */
    private val disposables = CompositeDisposable()

    // Loading runs on the io scheduler and the result is handled on the main thread by
    // LibraryListConsumer; on failure, the spinner is hidden and the stack trace is printed.
    private fun loadRemoteLibrary(libId: Long?, source: String) {
        setLoading(true)
        libId?.let { id ->
            disposables.add(LibraryRemoteSource
                    .loadImages(id, source)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(LibraryListConsumer(this, source),
                            Consumer<Throwable> {
                                setLoading(false)
                                it.printStackTrace()
                            }))
        }
    }

    // Hides the spinner, ignores a null list, then runs a second Rx chain that maps the images to
    // Uris off the main thread and delivers them on it.
    class LibraryListConsumer(private val dialog: LibrarySourceDialog, source: String)
        : Consumer<List<LibImage>> {

        /**
         * Fills the list it shares with UriDeliverer as a side effect and emits Unit; for example,
         * two images with URLs a and b leave the list as [Uri a, Uri b], in that order.
         */
        class UriMapper(private val list: ArrayList<Uri>) : Function<List<LibImage>, Unit> {
            @Throws(Exception::class)
            override fun apply(t: List<LibImage>) {
                mapToUris(t)
            }

            private fun mapToUris(lib: List<LibImage>) {
                lib.forEach {
                    list.add(Uri.parse(it.url))
                }
            }

        }

        /**
         * Reads selectedMenuItem when it runs, not when the load began. It dismisses first, then
         * delivers the list that UriMapper filled.
         */
        class UriDeliverer(private val list: ArrayList<Uri>, private val consumer: LibraryListConsumer) : Consumer<Unit> {
            @Throws(Exception::class)
            override fun accept(t: Unit) {
                if (consumer.dialog.isDialogActive) {
                    consumer.dialog.dismiss()
                }
                if (consumer.dialog::onPickImages.isInitialized) {
                    consumer.dialog.onPickImages(consumer.dialog.selectedMenuItem, list)
                }
            }

        }

        class LoadErrorToast(private val consumer: LibraryListConsumer) : Consumer<Throwable> {

            override fun accept(e: Throwable) {
                // A Throwable with no message shows the text "null", because toString is called on
                // a nullable String.
                Toast.makeText(consumer.dialog.activity, e.message.toString(), Toast.LENGTH_SHORT).show()
            }

        }

        /**
         * The subscription result is kept in disposables, so the CheckResult warning is
         * suppressed.
         */
        @SuppressLint("CheckResult")
        override fun accept(lib: List<LibImage>?) {
            dialog.setLoading(false)
            if (lib == null) return
            val uris = arrayListOf<Uri>()
            dialog.disposables.add(Observable.just(lib)
                    .map(LibraryListConsumer.UriMapper(uris))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(UriDeliverer(uris, this),
                            LoadErrorToast(this)))
        }

    }

    companion object {
        /**
         * Returns a dialog with no arguments; the caller must still assign onPickImages to receive
         * picks.
         */
        fun createInstance(): LibrarySourceDialog {
            return LibrarySourceDialog()
        }
    }


}
