/*
 * Test helpers that reach the views of a RecyclerView's bound rows by their adapter position.
 */
package `in`.darkmatter.gesturedrawingredesign.ui.libraries

import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView

internal fun RecyclerView.row(position: Int): View = findViewHolderForAdapterPosition(position)!!.itemView

/**
 * Positions with no bound view holder are skipped, so the result can be shorter than itemCount.
 */
internal fun RecyclerView.texts(id: Int): List<String> =
    (0 until (adapter?.itemCount ?: 0)).mapNotNull { findViewHolderForAdapterPosition(it)?.itemView }
        .map { it.findViewById<TextView>(id).text.toString() }
