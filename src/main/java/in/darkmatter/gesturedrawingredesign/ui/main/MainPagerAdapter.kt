/*
 * Supplies the four main pages to the pager and keeps a presenter for each page position, which
 * the subclass builds through getPresenter. Presenters are made when a page is created in getItem
 * or, for pages the fragment manager brings back, in restoreState. update refreshes those
 * presenters that are Refreshable.
 */
package `in`.darkmatter.gesturedrawingredesign.ui.main

import android.os.Bundle
import android.os.Parcelable
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentStatePagerAdapter

import `in`.darkmatter.gesturedrawingredesign.base.PresenterContract
import `in`.darkmatter.gesturedrawingredesign.base.Refreshable
import `in`.darkmatter.gesturedrawingredesign.base.ViewContract

abstract class MainPagerAdapter(private val fragmentManager: FragmentManager?): FragmentStatePagerAdapter(fragmentManager) {
    private val presenterList = hashMapOf<Int,ViewContract>()
    private val fragmentList = hashMapOf<Int,PresenterContract>()
    abstract fun getFragmentInstance(position: Int):PresenterContract
    abstract fun getPresenter(position: Int, view: PresenterContract):ViewContract

    override fun getItem(position: Int): Fragment {
        val fragment = if (fragmentList.containsKey(position))
            fragmentList[position]!!
        else
            getFragmentInstance(position)

        // A new presenter replaces any earlier one for this position.
        presenterList[position] = getPresenter(position,fragment)

        return fragment as Fragment
    }

    // Pages that the fragment manager restores itself (the screen was recreated) never reach
    // getItem, so each is paired with its presenter here, once, before its view is created.
    override fun restoreState(state: Parcelable?, loader: ClassLoader?) {
        super.restoreState(state, loader)
        (state as? Bundle)?.keySet()?.filter { it.startsWith("f") }?.forEach { key ->
            val position = key.substring(1).toInt()
            // Saved pages sit under keys of the form f followed by the position, for example f2
            // for position 2. A position that already has a presenter keeps it.
            if (position !in presenterList)
                presenterList[position] = getPresenter(position, fragmentManager?.getFragment(state, key) as PresenterContract)
        }
    }

    fun update(){
        presenterList.forEach { (_,u) ->
            if (u is Refreshable){
                u.refresh()
            }
        }
    }

    override fun getCount(): Int = 4


}
