/*
 * Slider screen that shows image URIs in a ViewPager, one page per image, and lets presenters read
 * a practice file. showImages builds a new adapter over the given list on every call and jumps to
 * the position without animation. The toolbar is set up with an up button once the view exists.
 */
package `in`.darkmatter.gesturedrawingredesign.ui.image

import android.os.Bundle
import android.support.v4.view.ViewPager
import android.support.v7.widget.Toolbar
import android.view.View
import com.darkmat13r.gesturedrawing.R
import `in`.darkmatter.gesturedrawingredesign.ResourceIds
import `in`.darkmatter.gesturedrawingredesign.model.PracticePreference
import `in`.darkmatter.gesturedrawingredesign.ui.BaseViewFragment
import `in`.darkmatter.gesturedrawingredesign.util.PracticePreferenceStore

class ImageSliderFragment : BaseViewFragment<ImageSliderPresenter>(R.layout.fragment_image_slider), ImageSliderView {
    override fun showImages(libraryItems: List<String>, position: Int) {
        // The adapter keeps this same list reference, so any later change the presenter makes to
        // its list is seen by the adapter.
        mAdapter = ImageSlidesAdapter(childFragmentManager, libraryItems)
        requireView().findViewById<ViewPager>(ResourceIds.vp_slides).adapter = mAdapter
        requireView().findViewById<ViewPager>(ResourceIds.vp_slides).setCurrentItem(position, false)
    }

    override fun loadLibrary(fileName: String): PracticePreference {
        // activity may be null here if the fragment has detached by the time the background read
        // runs.
        return PracticePreferenceStore.loadFromFile(activity, fileName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val toolbar = requireView().findViewById<Toolbar>(ResourceIds.toolbar)
        setToolbar(toolbar)
        enableHomeUpEnabled()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Set only by showImages; it is lateinit, so reading it before the first call throws.
     */
    private lateinit var mAdapter: ImageSlidesAdapter

    companion object {
        fun newInstance(): ImageSliderFragment {
            return ImageSliderFragment()
        }
    }
}
