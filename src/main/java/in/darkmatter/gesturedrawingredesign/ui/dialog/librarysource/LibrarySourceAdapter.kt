/*
 * Turns each item of a Menu into a RecyclerView row with its icon, its title, a description and a
 * lock icon, reusing ItemListAdapter.ViewHolder. The "my lib" and "online" items depend on
 * AccountManager.isAccountValid: when the account is not valid the lock is shown and a click goes
 * to onPremiumMenuItemSelect. Clicks on every other item go to onSelectMenuItem. The account is
 * checked once at bind time to set the lock and again at click time to route the click, so the two
 * checks can differ if the account changes in between.
 */
package `in`.darkmatter.gesturedrawingredesign.ui.dialog.librarysource

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.darkmat13r.gesturedrawing.R

import `in`.darkmatter.gesturedrawingredesign.ResourceIds
import `in`.darkmatter.gesturedrawingredesign.adapter.ItemListAdapter
import `in`.darkmatter.gesturedrawingredesign.util.AccountManager
import `in`.darkmatter.gesturedrawingredesign.util.hide
import `in`.darkmatter.gesturedrawingredesign.util.show

/**
 * Row positions map straight onto menu indexes, so position 2 binds menu.getItem(2).
 */
class LibrarySourceAdapter(private val menu: Menu) : RecyclerView.Adapter<ItemListAdapter.ViewHolder>()  {

    /**
     * Both callbacks are optional; a click skips any callback that has not been assigned.
     */
    lateinit var onSelectMenuItem: (menuItem: MenuItem) -> Unit;
    lateinit var onPremiumMenuItemSelect: (menuItem: MenuItem) -> Unit;



    override fun getItemCount(): Int = menu.size()

    override fun onBindViewHolder(holder: ItemListAdapter.ViewHolder, position: Int) {
        val v = holder.itemView;

        val menuItem = menu.getItem(position)
        v.findViewById<ImageView>(ResourceIds.iv_libSourceIcon).setImageDrawable(menuItem.icon)
        v.findViewById<TextView>(ResourceIds.tv_iv_libSourceName).text = menuItem.title
        // Only the Dropbox row shows a description, and every other row hides it explicitly
        // because recycled holders can still show it from an earlier bind.
        if(menuItem.itemId == R.id.menu_lib_source_dropbox) {
            v.findViewById<TextView>(ResourceIds.tv_iv_libSourceDesc).show()
        } else {
            v.findViewById<TextView>(ResourceIds.tv_iv_libSourceDesc).hide()
        }

        if(menuItem.itemId == R.id.menu_lib_source_my_lib || menuItem.itemId == R.id.menu_lib_source_online) {
            val lockIcon = v.findViewById<ImageView>(ResourceIds.iv_libSourceLocked)
            if(AccountManager.isAccountValid()) {
                lockIcon.hide();
            } else {
                lockIcon.show()
            }
            // Each bind sets a new listener, which replaces the one a recycled row carried from
            // its previous item.
            v.setOnClickListener {
                if(menuItem.isEnabled) {
                    if (AccountManager.isAccountValid()) {
                        if(::onSelectMenuItem.isInitialized) {
                            onSelectMenuItem(menuItem);
                        }
                    } else {
                        if(::onPremiumMenuItemSelect.isInitialized) {
                            onPremiumMenuItemSelect(menuItem);
                        }
                    }
                }
            }
        } else {
            // The lock is hidden on ungated rows because a recycled view may have shown it for a
            // gated item.
            v.findViewById<ImageView>(ResourceIds.iv_libSourceLocked).hide()
            v.setOnClickListener{
                // Clicks on disabled menu items are ignored.
                if(menuItem.isEnabled && ::onSelectMenuItem.isInitialized) {
                    onSelectMenuItem(menuItem);
                }

            }
        }
    }

    fun setOnMenuItemLongSelect(onMenuItemLongSelect: (menuItem: MenuItem) -> Unit) {
        // Long-press selection is not handled; the listener is ignored.
    }



    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemListAdapter.ViewHolder {
        // Inflating with the parent but without attaching it gives the correct layout params and
        // leaves attaching to RecyclerView.
        val v = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_lib_source, parent, false)
        return ItemListAdapter.ViewHolder(v)
    }

}
