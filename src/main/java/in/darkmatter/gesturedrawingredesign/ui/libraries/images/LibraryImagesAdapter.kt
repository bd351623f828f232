/*
 * Grid adapter that loads each LibImage url with Glide and draws a selection overlay from
 * selectedPositions. A plain tap opens the item through onClickListener, unless selection mode is
 * on. In that mode the tap goes to onItemLongClick, which toggles the position and notifies
 * onLongClickedListener. clearSelection empties the set, rebinds every row and leaves selection
 * mode.
 */
package `in`.darkmatter.gesturedrawingredesign.ui.libraries.images

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.darkmat13r.gesturedrawing.R
import `in`.darkmatter.gesturedrawingredesign.ResourceIds
import `in`.darkmatter.gesturedrawingredesign.adapter.ItemListAdapter
import `in`.darkmatter.gesturedrawingredesign.model.LibImage
import `in`.darkmatter.gesturedrawingredesign.util.hide
import `in`.darkmatter.gesturedrawingredesign.util.show
import `in`.darkmatter.gesturedrawingredesign.ui.GlideApp

class LibraryImagesAdapter(
    images: List<LibImage>
) : ItemListAdapter<LibImage>(images, R.layout.item_library) {
    /**
     * Both listeners are checked with isInitialized when used, so taps do nothing until the owner
     * assigns them.
     */
    lateinit var onClickListener: (libId: Long, position:Int) -> Unit
    lateinit var onLongClickedListener : (LibImage) -> Unit
    /**
     * Holds adapter positions, not image ids. A position is added only when it is absent, so it
     * appears at most once.
     */
    val selectedPositions = ArrayList<Int>()
    val selectedCount
        get() = selectedPositions.count()
    private var selectionMode = false
    fun clearSelection() {
        selectedPositions.clear()
        notifyDataSetChanged()
        selectionMode = false
    }

    override fun bindItemView(itemView: View, position: Int, item: LibImage) {

        val context = itemView

        GlideApp.with(context)
            .loadString(item.url)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .placeholder(R.drawable.placeholder)
            .into(itemView.findViewById<ImageView>(ResourceIds.iv_libItem))

        // The overlay is reapplied on every bind so that recycled row views do not keep a stale
        // selected look.
        if (selectedPositions.contains(position)) {
            itemView.findViewById<FrameLayout>(ResourceIds.view_selected).show()
        } else {
            itemView.findViewById<FrameLayout>(ResourceIds.view_selected).hide()
        }

        itemView.setOnClickListener {
            if (selectionMode) {
                // Once selection mode is on, a plain tap toggles the item instead of opening it.
                onItemLongClick(itemView, item, position)
            } else if (this::onClickListener.isInitialized) {
                // Items with a null libId ignore plain taps.
                item.libId?.let {
                    onClickListener.invoke(it, position)
                }
            }
        }
    }


    override fun onItemLongClick(view: View, item: LibImage, position: Int) {
        super.onItemLongClick(view, item, position)
        selectionMode = true
        // If this listener was never set, no position is toggled, even though selectionMode is now
        // true.
        if (this::onLongClickedListener.isInitialized) {
            if (selectedPositions.contains(position)) {
                // With an Int argument on an Int list this removes the value, not the element at
                // that index.
                selectedPositions.remove(position)
                view.findViewById<FrameLayout>(ResourceIds.view_selected).hide()

            } else {
                selectedPositions.add(position)
                view.findViewById<FrameLayout>(ResourceIds.view_selected).show()
            }
            onLongClickedListener.invoke(item)

        }
    }
}
