/*
 * Binds pose categories to rows that show the trimmed name, and reports row taps through
 * onClickListener.
 */
package `in`.darkmatter.gesturedrawingredesign.ui.modelassets.adapter

import android.view.View
import android.widget.TextView
import com.darkmat13r.gesturedrawing.R
import `in`.darkmatter.gesturedrawingredesign.adapter.ItemListAdapter
import `in`.darkmatter.gesturedrawingredesign.data.remote.Category

class PoseCategoryAdapter constructor(list : List<Category>) : ItemListAdapter<Category>(list, R.layout.item_pose_category){

    /**
     * If this is never set, taps are ignored, because the click handler checks isInitialized
     * before invoking it.
     */
    lateinit var onClickListener : (category : Category) -> Unit

    override fun bindItemView(itemView: View, position: Int, item: Category) {
       itemView.findViewById<TextView>(R.id.tv_poseCategory).text = item.name.trim()
        itemView.setOnClickListener {
            if(this::onClickListener.isInitialized)
            onClickListener.invoke(item)
        }
    }

}
