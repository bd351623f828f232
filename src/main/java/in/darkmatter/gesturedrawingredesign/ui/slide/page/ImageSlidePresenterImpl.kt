/*
 * Drives one slide page. On subscribe it sets up double-tap, loads its URI and applies any
 * ImageOption stored beforehand. A double-tap is forwarded to the session-wide SlidePresenter.
 */
package `in`.darkmatter.gesturedrawingredesign.ui.slide.page

import `in`.darkmatter.gesturedrawingredesign.model.ImageOption
import `in`.darkmatter.gesturedrawingredesign.ui.slide.SlidePresenter

class ImageSlidePresenterImpl(
    private val uri: String,
    private val view: SlideFragmentView,
    private val slidePresenter: SlidePresenter?
) : ImageSlidePresenter {
    override fun showImageOption(imageOption: ImageOption) {
        view.setFlipped(imageOption.flip)
        // The bnw flag goes to setGridVisible, which SlideFragment uses to desaturate or restore
        // the image.
        view.setGridVisible(imageOption.bnw)
        view.setShowGrid(imageOption.showGrid)
    }

    private var imageOption: ImageOption? = null

    fun setImageOption(imageoption: ImageOption?){
        this.imageOption = imageoption
    }

    init {
        view.setPresenter(this)
    }

    override fun subscribe() {
        view.setupDoubleTap()
        view.loadImage(uri)
        // An option stored before the view subscribed is applied here; with null the page keeps
        // its defaults.
        imageOption?.let {
            showImageOption(it)
        }
    }

    override fun unsubscribe() {

    }

    override fun togglePause() {
        // With no session presenter the toggle does nothing.
        slidePresenter?.togglePause()
    }

}
