/*
 * Shows the library images of one session and keeps the view's list in step with the latest load.
 * Loads run off the main thread and their results are handled on the main thread. Each load is
 * kept in `loads`, so starting a new one cancels the old one. Import and delete work is kept in
 * `disposables`, so it outlives reloads. Delete ends by calling `reloadImages`, and import hands
 * `reloadImages` to the download as its callback. `unsubscribe` clears both groups.
 */
package `in`.darkmatter.gesturedrawingredesign.ui.libraries.images

import android.net.Uri
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers
import `in`.darkmatter.gesturedrawingredesign.model.LibImage
import `in`.darkmatter.gesturedrawingredesign.data.remote.LibraryRemoteSource

internal class ImageLibraryPresenter(private val sessionId: Long, private val mView: LibraryImagesView, override val dataSource: String, private val initialText: String?) : LibraryImagesPresenter {

    /**
     * Holds import and delete work. Only `unsubscribe` clears it, so a reload started meanwhile
     * does not cancel that work.
     */
    private val disposables: CompositeDisposable = CompositeDisposable()
    /**
     * Holds at most the current image load, because `reloadImages` clears it before adding a new
     * one.
     */
    private val loads: CompositeDisposable = CompositeDisposable()
    /**
     * Holds the entries the view is showing. `deleteImages` turns selected positions back into
     * entries here, so its order must match the view's order.
     */
    private val items: ArrayList<LibImage> =  ArrayList<LibImage>()

    init {
        mView.setPresenter(this)
    }

    override fun reloadImages() {
        // Clearing first cancels any load still in flight, so an older result cannot overwrite the
        // list after a newer reload starts; an import or delete in flight goes on.
        loads.clear()
        mView.setLoadingIndicator(true)
        loads.add(LibraryRemoteSource.loadImages(sessionId, dataSource)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer<List<LibImage>> { images ->
                    if (images != null) {
                        mView.setLoadingIndicator(false)
                        // This passes true for an empty list, and the error path also passes true.
                        // An empty result does not touch `items`, and the view's list stays as it
                        // was.
                        mView.onEnabledChanged(images.isEmpty())
                        if (!images.isEmpty()) {
                            // The first non-empty load gives this same list object to the view
                            // through `showLibraryItems`. Later loads refill it in place and
                            // report the change. For example, with 5 shown and 8 loaded, the view
                            // gets `onIndexChanged(5)` and then `onRangeChanged(0, 8)`.
                            if (!items.isEmpty()) {
                                // Replace the shown items: report the old count, then the new range
                                val prevCount = items.size
                                items.clear()
                                mView.onIndexChanged(prevCount)
                                items.addAll(images)
                                mView.onRangeChanged(0, items.size)
                            } else {
                                items.addAll(images)
                                mView.showLibraryItems(items)
                            }
                        }
                    }
                }, Consumer<Throwable> { throwable -> mView.setLoadingIndicator(false)
                    mView.onEnabledChanged(true)
                    throwable.printStackTrace() }))
    }

    /**
     * Clearing `items` first means the first load after subscribing takes the `showLibraryItems`
     * branch.
     */
    override fun subscribe() {
        mView.setupViews()
        items.clear()
        reloadImages()
        // The name is set only while the view is active, with its first letter upper-cased, so
        // "animals" becomes "Animals".
        initialText?.apply {
            if (mView.isActive)
                mView.setLibraryName(initialText.capitalize())
        }
    }

    override fun unsubscribe() {
        disposables.clear()
        loads.clear()
    }

    override fun importImages(uris: List<Uri>) {
        // Each URI becomes one `LibImage` tagged with this `sessionId`. The download then calls
        // `reloadImages` through its callback.
        val images = ArrayList<LibImage>()
        mView.setLoadingIndicator(true)
        disposables.add(Observable.just(uris)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer<List<Uri>> { data ->
                    mView.setLoadingIndicator(false)
                    for (uri in data) {
                        images.add(LibImage(uri.toString(), sessionId))
                    }
                    LibraryRemoteSource.downloadImagesWithCallback(images) { reloadImages() }
                }, Consumer<Throwable> { throwable ->
                    mView.showMessage(throwable.message.toString())
                    mView.setLoadingIndicator(false)
                }))
    }

    override fun deleteImages(mSelectedItemIndex: List<Int>, onComplete: () -> Unit) {
        val selectedImages = ArrayList<LibImage>()
        mView.setLoadingIndicator(true)
        // The selected positions are turned into entries before any delete starts. An index
        // outside `items` throws inside `map`, and that reaches the error consumer as a message.
        disposables.add(Observable.just(mSelectedItemIndex)
                .map(Function<List<Int>, Unit> { indexes ->
                    for (index in indexes) {
                        selectedImages.add(items[index])
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer<Unit> {
                    mView.setLoadingIndicator(false)
                    deleteItems(selectedImages, onComplete)
                }, Consumer<Throwable> { throwable ->
                    mView.setLoadingIndicator(false)
                    mView.showMessage(throwable.message.toString())
                }))
    }

    /**
     * Here `items` is the parameter holding the selected entries, which shadows the field of the
     * same name.
     */
    private fun deleteItems(items: List<LibImage>, onComplete: () -> Unit) {
        mView.setLoadingIndicator(true)
        disposables.add(LibraryRemoteSource.deleteImages(items)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(Consumer<Unit> {
                    mView.setLoadingIndicator(false)
                    // The list is reloaded before `onComplete` runs, but that reload is
                    // asynchronous.
                    reloadImages()
                    onComplete()
                }, Consumer<Throwable> { throwable ->
                    mView.setLoadingIndicator(false)
                    mView.showMessage(throwable.message.toString())
                }))

    }
}
