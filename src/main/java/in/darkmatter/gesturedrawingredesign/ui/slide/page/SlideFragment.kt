/*
 * A page that shows one image in a GridToolView. It loads the image with Glide, caching it on disk
 * and showing a placeholder, and applies the grid color and cell size read from default shared
 * preferences. Its presenter calls setters for flip, desaturation and grid visibility.
 * setupDoubleTap and loadImage dereference the view with !!, so they must run only once the view
 * exists. The option setters return early while isActive is false.
 */
package `in`.darkmatter.gesturedrawingredesign.ui.slide.page

import android.os.Bundle
import android.preference.PreferenceManager
import android.view.View
import com.darkmat13r.gesturedrawing.R
import `in`.darkmatter.gesturedrawingredesign.ResourceIds
import `in`.darkmatter.gesturedrawingredesign.ui.BaseViewFragment
import `in`.darkmatter.gesturedrawingredesign.ui.GlideApp
import `in`.darkmatter.gesturedrawingredesign.ui.widget.GridToolView

class SlideFragment : BaseViewFragment<ImageSlidePresenter>(
    R.layout.fragment_slide_image
), SlideFragmentView {

    /**
     * A double tap calls togglePause on the presenter that was set through setPresenter.
     */
    override fun setupDoubleTap() {
        view!!.findViewById<GridToolView>(ResourceIds.iv_gridImage)!!.onDoubleTap = {
            mPresenter.togglePause()
        }
    }

    override fun loadImage(uri: String) {
        // Grid preferences are read again here, so a change made since the view was created is
        // picked up on load.
        applyGridPreferences()
        GlideApp.with(this)
            .loadString(uri)
            .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)
            .placeholder(R.drawable.placeholder)
            .into(view!!.findViewById<GridToolView>(ResourceIds.iv_gridImage)!!)

    }

    /**
     * true desaturates the image to black and white; false clears the color filter and restores
     * color.
     */
    override fun setGridVisible(isBlack: Boolean) {
        if(!isActive) return
        if(isBlack) view?.findViewById<GridToolView>(ResourceIds.iv_gridImage)?.desaturate()
        else view?.findViewById<GridToolView>(ResourceIds.iv_gridImage)?.resetColorFilter()

    }

    override fun setFlipped(asBoolean: Boolean) {
        if(!isActive) return
        // A scaleX of -1 mirrors the image horizontally; 1 shows it normally.
        if(asBoolean) view?.findViewById<GridToolView>(ResourceIds.iv_gridImage)?.scaleX = -1f
        else view?.findViewById<GridToolView>(ResourceIds.iv_gridImage)?.scaleX = 1f
    }

    fun applyGridPreferences() {
        activity?.let { activity ->
            val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(activity)
            // Falls back to the platform's dark red when no grid_color is stored.
            val color = (sharedPreferences.getInt(
                "grid_color", context?.getResources()?.getColor(
                    android.R.color.holo_red_dark
                )!!
            )!!)
            // An unset grid_cell_width comes back as an empty string, whose toFloat throws; the
            // catch below then leaves sliceSize unchanged.
            val cellSize = context?.let { PreferenceManager.getDefaultSharedPreferences(it) }
                ?.getString("grid_cell_width", "")
            // Each page sets its own grid view.
            view?.findViewById<GridToolView>(ResourceIds.iv_gridImage)?.gridColor = color
            if (cellSize != null) {
                try {
                    // For example, "24" becomes 24 dp; the grid view converts it to pixels when
                    // drawing.
                    val cellWidth = cellSize.toFloat()
                    view?.findViewById<GridToolView>(ResourceIds.iv_gridImage)
                        ?.sliceSize = cellWidth
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Applies the grid settings as soon as the view exists, before the presenter loads the
        // image.
        applyGridPreferences()
    }

    override fun setShowGrid(showGrid: Boolean) {
        if(!isActive) return
        view?.findViewById<GridToolView>(ResourceIds.iv_gridImage)?.showGrid = showGrid
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object SlideFragmentCompanion {

        /**
         * Creates the page with no arguments; its image URI comes from the presenter's loadImage
         * call.
         */
        fun newInstance(): SlideFragment {
            return SlideFragment()
        }

    }

}
