/*
 * Feeds the image slider from a stored practice-preference file named at construction. subscribe
 * starts a load that calls the view's loadLibrary off the main thread. The load copies the
 * returned image list and asks the view to show it from the given position. unsubscribe cancels a
 * load that has not finished.
 */
package `in`.darkmatter.gesturedrawingredesign.ui.image

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

class FileImagesPresenter(
    private val fileName: String,
    private val position: Int, private val view: ImageSliderView
) : ImageSliderPresenter {

    private val disposables = CompositeDisposable()
    /**
     * Held copy of the image URIs; each successful load replaces it, and it is the list passed to
     * showImages.
     */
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
        // The file is read by loadLibrary on io; observeOn moves the callback onto the main
        // thread.
        val disposable = Single.just(fileName)
            .map { view.loadLibrary(it) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                val imageUri = it.images
                // A preference with no image list shows nothing; this presenter never turns the
                // loading indicator on.
                if (imageUri != null) {
                    images.clear()
                    images.addAll(imageUri)
                    view.showImages(images, position)
                }
            }, { throwable: Throwable? ->
                view.setLoadingIndicator(false)
                // Errors are only logged; the view is not asked to show a message.
                throwable?.printStackTrace()
            })
        disposables.add(disposable)
    }

}
