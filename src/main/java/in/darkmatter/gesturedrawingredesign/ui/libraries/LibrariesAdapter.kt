/*
 * Binds each Library into a row of the ItemListAdapter base, showing its name and a selection
 * marker, and tracks a multi-selection by adapter position. Callers assign the lambda listeners
 * after construction, and each is checked with isInitialized so an unset one is skipped. A long
 * click through onItemLongClick starts selection mode, after which plain taps toggle the row
 * instead of calling onClickListener. clearSelection resets both the list and the mode.
 */
package `in`.darkmatter.gesturedrawingredesign.ui.libraries

import android.view.View
import android.widget.TextView

import com.darkmat13r.gesturedrawing.R

import `in`.darkmatter.gesturedrawingredesign.adapter.ItemListAdapter
import `in`.darkmatter.gesturedrawingredesign.model.Library
import `in`.darkmatter.gesturedrawingredesign.util.hide
import `in`.darkmatter.gesturedrawingredesign.util.show
/**
 * These look the view up by id on every access instead of caching it.
 */
private val View.tv_libName: TextView get() = findViewById(R.id.tv_libName)
private val View.tv_libViewImages: View get() = findViewById(R.id.tv_libViewImages)
private val View.view_selected: View get() = findViewById(R.id.view_selected)

class LibrariesAdapter (libraries: List<Library>) : ItemListAdapter<Library>(libraries, R.layout.item_libraries) {
    lateinit var onViewActionListener: (Library, Int) -> Unit
    // Holds positions, not items, so an entry refers to whatever item sits at that index;
    // getSelectedPositions hands out this live list.
    private val selectedPositions = arrayListOf<Int>()
    lateinit var onLongClickedListener: (Library) -> Unit
    lateinit var onClickListener: (Library, Int) -> Unit

    // Set once an item was long-clicked; plain taps then toggle the selection
    private var dirty = false

    fun clearSelection(){
        selectedPositions.clear()
        // Rebinds every row so all markers are hidden again.
        notifyDataSetChanged()
        dirty = false
    }

    fun getSelectedCount(): Int = selectedPositions.size

    fun getSelectedPositions() = selectedPositions

    override fun bindItemView(itemView: View, position: Int, item: Library) {
        // A null name leaves the text null.
        itemView.tv_libName.text = item.name?.capitalize()
        itemView.tv_libViewImages.setOnClickListener {
            if (::onViewActionListener.isInitialized) {
                onViewActionListener.invoke(item, position)
            }
        }
        // Set in both branches so the row shows only what selectedPositions says, whatever state
        // the view held before.
        if(selectedPositions.contains(position)){
            itemView.view_selected.show()
        } else {
            itemView.view_selected.hide()
        }
        itemView.setOnClickListener {
            if(dirty){
                onItemLongClick(itemView, item, position)
            } else {
                if (::onClickListener.isInitialized) {
                    onClickListener.invoke(item, position)
                }
            }
        }
    }

    // Selection only toggles when onLongClickedListener is set, and only then do later taps
    // route here to toggle it.
    override fun onItemLongClick(view: View, item: Library, position: Int) {
        super.onItemLongClick(view, item, position)
        if (::onLongClickedListener.isInitialized) {
            dirty = true
            if(selectedPositions.contains(position)){
                // remove takes the value here, not an index: with [2, 5] selected, toggling row 5
                // leaves [2].
                selectedPositions.remove(position)
                view.view_selected.hide()
            } else {
                selectedPositions.add(position)
                view.view_selected.show()
            }
            // Only the item is passed; callers read getSelectedCount for the total.
            onLongClickedListener.invoke(item)
        }
    }
}
