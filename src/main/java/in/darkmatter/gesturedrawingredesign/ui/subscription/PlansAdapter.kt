/*
 * Lists subscription plans under a single header row. Position 0 uses view type 1 (header layout),
 * and positions 1 to n use type 2, each bound to plans[position - 1]. Each row shows a cleaned-up
 * title, the description and a formatted price. A click hands that plan to a listener that can be
 * set at any time.
 */
package `in`.darkmatter.gesturedrawingredesign.ui.subscription

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.android.billingclient.api.SkuDetails
import com.darkmat13r.gesturedrawing.R
import `in`.darkmatter.gesturedrawingredesign.ResourceIds
import `in`.darkmatter.gesturedrawingredesign.adapter.ItemListAdapter

class PlansAdapter(
    private val context: Context?,
    private val plans: List<SkuDetails>
) :
    RecyclerView.Adapter<ItemListAdapter.ViewHolder>() {
    /**
     * Null until setOnSelectPlan is called. Clicks are ignored while it is null.
     */
    private var onSelectPlan: ((SkuDetails) -> Unit)? = null

    fun setOnSelectPlan(listener: (SkuDetails) -> Unit) {
        this.onSelectPlan = listener
    }

    /**
     * Throws if no listener is set, so callers check onSelectPlan first.
     */
    fun getOnSelectPlan(): ((SkuDetails) -> Unit) {
        return onSelectPlan!!
    }

    override fun getItemCount(): Int {
        // The extra slot is the header, so an empty plan list still shows one row.
        return plans.size + 1
    }

    override fun onBindViewHolder(holder: ItemListAdapter.ViewHolder, position: Int) {
        // Position 0 is the header row; plans start at position 1
        if (position > 0) {
            val b = holder.itemView
            val item = plans[position - 1]
            // Store titles carrying this parenthesised suffix have it removed and trimmed. For
            // example, "monthly (Gesture Drawing Practice (Figure drawing))" becomes "Monthly".
            if (item.title.contains("(Gesture Drawing Practice (Figure drawing))")) {
                b.findViewById<TextView>(ResourceIds.tv_subsName)
                    .setText(
                        item.title.replace(
                            "(Gesture Drawing Practice (Figure drawing))",
                            ""
                        ).trim().toString().capitalize()
                    )
            } else {
                val subsName = b.findViewById<TextView>(ResourceIds.tv_subsName)
                subsName.setText(item.title.capitalize())
            }
            b.findViewById<TextView>(ResourceIds.tv_subsDesc).setText(item.description)
            // The text is null when context is null. Otherwise fmt_pricing is filled with the
            // price and the currency code.
            b.findViewById<TextView>(ResourceIds.tv_subsPricingDesc).setText(
                context?.resources?.getString(
                    R.string.fmt_pricing,
                    item.price,
                    item.priceCurrencyCode
                )
            )
            b.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    // The listener is read when the row is clicked, not when it is bound, so one
                    // set after binding still takes effect.
                    if (onSelectPlan != null) {
                        getOnSelectPlan().invoke(item)
                    }
                }
            })
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): ItemListAdapter.ViewHolder {
        var view: View =
            LayoutInflater.from(parent.context).inflate(R.layout.item_subscription_plan, parent, false)
        // The plan layout is always inflated first and only replaced for the header type.
        if (viewType == 1) {
            view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_subscriptions_header, parent, false)
        }
        return ItemListAdapter.ViewHolder(view)
    }

    override fun getItemViewType(position: Int): Int {
        if (position == 0) {
            return 1
        }
        return 2
    }
}
