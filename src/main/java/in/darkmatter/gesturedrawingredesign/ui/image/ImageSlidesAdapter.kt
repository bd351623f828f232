/*
 * Pager adapter that makes one SlideFragment per image URI and gives each one a new
 * ImageSlidePresenterImpl for its URI. Fragments and presenters are tracked by page position and
 * removed when the pager destroys that page.
 */
package `in`.darkmatter.gesturedrawingredesign.ui.image

import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentStatePagerAdapter
import android.view.ViewGroup
import `in`.darkmatter.gesturedrawingredesign.ui.slide.page.ImageSlidePresenter
import `in`.darkmatter.gesturedrawingredesign.ui.slide.page.ImageSlidePresenterImpl
import `in`.darkmatter.gesturedrawingredesign.ui.slide.page.SlideFragment

class ImageSlidesAdapter(fragmentManager: FragmentManager?, imagesUri: List<String>) :
    FragmentStatePagerAdapter(fragmentManager) {
    private val imageUris = imagesUri
    private val fragmentInfos = HashMap<Int, ImageSlidePresenter>()
    private val fragments = HashMap<Int, SlideFragment>()


    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        // super removes the page's fragment, and dropping the map entries releases the presenter
        // held for that position.
        super.destroyItem(container, position, `object`)
        fragmentInfos.remove(position)
        fragments.remove(position)
    }

    override fun getCount(): Int {
        // The count follows the shared list's current size, so the pager sees a change to that
        // list only after notifyDataSetChanged.
        return imageUris.size
    }

    override fun getItem(pagerPosition: Int): Fragment {
        val frag: SlideFragment = if (fragments.containsKey(pagerPosition)) {
            fragments[pagerPosition]!!
        } else {
            SlideFragment.newInstance()
        }




        // A new presenter is built on every call and stored by position, replacing any earlier
        // one; its third argument is passed as null.
        val fragPresenter = ImageSlidePresenterImpl(imageUris[pagerPosition], frag,null)
        fragmentInfos[pagerPosition] = fragPresenter
        return frag
    }


}
