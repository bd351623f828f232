/*
 * Supplies one SlideFragment page per image URI to the ViewPager and pairs each page with its own
 * ImageSlidePresenterImpl, which forwards double-tap pause toggles to the shared SlidePresenter.
 * The latest ImageOption is kept here and pushed to every page presenter created so far. It is
 * also handed to each presenter built later, so new pages open with the same flip, black-and-white
 * and grid settings.
 */
package `in`.darkmatter.gesturedrawingredesign.ui.slide

import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentPagerAdapter
import android.view.ViewGroup
import `in`.darkmatter.gesturedrawingredesign.model.ImageOption
import `in`.darkmatter.gesturedrawingredesign.ui.slide.page.ImageSlidePresenter
import `in`.darkmatter.gesturedrawingredesign.ui.slide.page.ImageSlidePresenterImpl
import `in`.darkmatter.gesturedrawingredesign.ui.slide.page.SlideFragment

class SlidePagerAdapter(
    fragmentManager: FragmentManager?,
    private val imagesUri: List<String>,
    private val presenter: SlidePresenter
) : FragmentPagerAdapter(fragmentManager) {

    private var imageOption: ImageOption? = null

    /**
     * Stores the option so later getItem calls pass it on, and applies it at once to the pages
     * that already have presenters.
     */
    fun updateImageOption(option: ImageOption){
        imageOption = option
        this.presenters.forEach { entry ->
            entry.value.showImageOption(option)
        }
    }

    /**
     * Keyed by page position; getItem overwrites the entry each time it builds that page.
     */
    private val presenters = HashMap<Int, ImageSlidePresenter>()
    private val fragments = HashMap<Int, SlideFragment>()

    override fun getCount(): Int {
        return imagesUri.size
    }

    override fun getItem(position: Int): Fragment {
        // A position already in fragments reuses that fragment; any other position gets a fresh
        // one.
        val fragment = if (fragments.containsKey(position))
            fragments[position]!!
        else

            SlideFragment.newInstance()

        // The presenter's init block registers itself on the fragment through setPresenter, so no
        // separate wiring step is needed.
        val presenter = ImageSlidePresenterImpl(
            imagesUri[position],
            fragment,
            this.presenter
        )

        presenters[position] = presenter
        // This is null until updateImageOption is first called, and the page then keeps its
        // default look when it subscribes.
        presenter.setImageOption(imageOption)

        return fragment
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        super.destroyItem(container, position, `object`)
    }

}
