/*
 * Shows each add-round menu entry's title and description in an item_menu_add_round row. Tapping a
 * row passes the row's position and item to the caller-supplied onSelect callback.
 */
package `in`.darkmatter.gesturedrawingredesign.ui.round.add

import android.view.View
import android.widget.TextView
import com.darkmat13r.gesturedrawing.R
import `in`.darkmatter.gesturedrawingredesign.adapter.ItemListAdapter
import `in`.darkmatter.gesturedrawingredesign.model.AddRoundMenuItem

/**
 * Each read calls findViewById again, so the row view is looked up every time the property is
 * used.
 */
private val View.tv_addRoundMenuTitle: TextView get() = findViewById(R.id.tv_addRoundMenuTitle)
private val View.tv_addRoundMenuDesc: TextView get() = findViewById(R.id.tv_addRoundMenuDesc)

class AddRoundMenuAdapter(list: List<AddRoundMenuItem>) :
        ItemListAdapter<AddRoundMenuItem>(list, R.layout.item_menu_add_round) {

    lateinit var onSelect: (position: Int, item: AddRoundMenuItem) -> Unit

    override fun bindItemView(itemView: View, position: Int, item: AddRoundMenuItem) {
        with(itemView) {
            tv_addRoundMenuTitle.text = item.title
            tv_addRoundMenuDesc.text = item.description
            setOnClickListener {
                // onSelect is lateinit, and reading it unset would throw, so taps before it is
                // assigned are ignored.
                if (::onSelect.isInitialized) {
                    onSelect.invoke(position, item)
                }
            }
        }
    }
}
