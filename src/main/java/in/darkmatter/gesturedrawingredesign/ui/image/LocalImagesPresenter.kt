/*
 * Feeds the image slider from a library id and chooses the source by dataSource. "local" fetches a
 * list of names, and any other value loads image objects and keeps those with a non-null url. Both
 * paths run on the io scheduler, deliver on the main thread, replace the held list and show it
 * from the given position. Errors hide the loader and show the throwable's message, and
 * unsubscribe cancels a pending load.
 */
package `in`.darkmatter.gesturedrawingredesign.ui.image

import `in`.darkmatter.gesturedrawingredesign.data.remote.LibraryRemoteSource
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

class LocalImagesPresenter(
    private val libraryId: Long,
    private val position: Int,
    private val view: ImageSliderView,
    private val dataSource: String
) : ImageSliderPresenter {

    private val disposables = CompositeDisposable()
    private val images = mutableListOf<String>()

    init {
        view.setPresenter(this)
    }

    override fun subscribe() {
        loadImages()
    }

    override fun unsubscribe() {
        disposables.clear()
    }

    fun loadImages() {
        // Shown before either branch runs; every outcome hides it except a null result in the
        // remote branch.
        view.setLoadingIndicator(true)
        if (dataSource == "local") {
            val disposable = LibraryRemoteSource.fetchNames(libraryId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    view.setLoadingIndicator(false)
                    // A null or empty list hides the loader but does not call showImages, so any
                    // earlier images stay on screen.
                    if (!it.isNullOrEmpty()) {
                        images.clear()
                        images.addAll(it)
                        view.showImages(images, position)
                    }

                }, { throwable: Throwable? ->
                    view.setLoadingIndicator(false)
                    throwable?.printStackTrace()
                    // When the throwable has no message, toString turns the null into the text
                    // "null", and that is what is shown.
                    view.showMessage(throwable?.message.toString())
                })
            disposables.add(disposable)
        } else {
            val disposable = LibraryRemoteSource.loadImages(libraryId, dataSource)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    it?.let {
                        view.setLoadingIndicator(false)
                        if (it.isNotEmpty()) {
                            images.clear()
                            // Items without a url are skipped: three items with one null url give
                            // two pages, and position is not adjusted for the skipped items.
                            it.forEach { img ->
                                img.url?.let {
                                    images.add(it)
                                }
                            }
                            // If every url is null, an empty list is still passed to showImages.
                            view.showImages(images, position)
                        }
                    }

                }, { throwable: Throwable? ->
                    view.setLoadingIndicator(false)
                    throwable?.printStackTrace()
                    view.showMessage(throwable?.message.toString())
                })
            disposables.add(disposable)
        }

    }

}
