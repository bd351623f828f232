/*
 * Adapts a fixed list to a RecyclerView. Every row inflates the same layout, a subclass fills it
 * in through bindItemView, and a long press calls onItemLongClick and consumes the event.
 */
package `in`.darkmatter.gesturedrawingredesign.adapter

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

/**
 * Bind a list of item to a [RecyclerView] [ViewHolder]
 */
abstract class ItemListAdapter<T>(private val items: List<T>, private val layoutId: Int): RecyclerView.Adapter<ItemListAdapter.ViewHolder>() {

    class ViewHolder(view: View): RecyclerView.ViewHolder(view)

    override fun getItemCount(): Int {
        return items.size
    }

    abstract fun bindItemView(view: View, position: Int, item: T)
    open fun onItemLongClick(view: View, item: T, position: Int) {}

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        bindItemView(holder.itemView, position, items[position])
        // The listener is set again on every bind, which replaces the one left by the item the row
        // showed before.
        holder.itemView.setOnLongClickListener {
            onItemLongClick(holder.itemView, items[position], position)
            // Returning true consumes the long press, so no click follows it.
            return@setOnLongClickListener true
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Passing attachToRoot as false lets the RecyclerView add the view itself while still
        // using the parent's layout params.
        val view = LayoutInflater.from(parent.context).inflate(layoutId, parent, false)
        return ViewHolder(view)
    }
}
