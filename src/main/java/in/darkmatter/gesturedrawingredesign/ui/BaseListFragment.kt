/*
 * Wires a list screen to its presenter. onViewCreated looks up the recycler, swipe-refresh, empty,
 * error and loading views by id and attaches whichever exist, with this fragment handling
 * load-more, refresh and retry. The presenter reports list changes through the ActionListener
 * methods, which become adapter notifications or switch the recycler between its list, empty and
 * error views. Subclasses supply the adapter and override the refresh, load-more and empty-button
 * hooks, which do nothing here.
 */
package `in`.darkmatter.gesturedrawingredesign.ui

import android.os.Bundle
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.darkmat13r.gesturedrawing.R
import `in`.darkmatter.gesturedrawingredesign.ResourceIds
import `in`.darkmatter.gesturedrawingredesign.base.ActionListener
import `in`.darkmatter.gesturedrawingredesign.base.BasePresenter
import `in`.darkmatter.gesturedrawingredesign.ui.widget.CustomRecyclerView

/**
 * A list screen: the layout's recycler_view shows [adapter], with its empty, loading and error
 * views; pulling down refreshes and scrolling to the end loads more.
 */
abstract class BaseListFragment<P : BasePresenter, A : RecyclerView.Adapter<*>>(layoutId: Int) :
    BaseViewFragment<P>(layoutId), ActionListener, SwipeRefreshLayout.OnRefreshListener,
    CustomRecyclerView.OnLoadMoreListener {

    /**
     * The subclass must assign this before the presenter reports changes; reading it earlier
     * throws UninitializedPropertyAccessException.
     */
    lateinit var adapter: A

    /**
     * Looked up on each access and null once the view is destroyed, so late presenter calls do
     * nothing.
     */
    private val recyclerView: CustomRecyclerView?
        get() = view?.findViewById(ResourceIds.recycler_view)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<CustomRecyclerView>(ResourceIds.recycler_view)?.apply {
            layoutManager = LinearLayoutManager(activity)
            view.findViewById<View>(R.id.empty_view)?.let { setEmptyView(it) }
            view.findViewById<View>(R.id.error_view)?.let { setNetworkErrorView(it) }
            view.findViewById<View>(R.id.progress_view)?.let { setLoadingView(it) }
            setOnLoadMoreListener(this@BaseListFragment)
        }
        view.findViewById<SwipeRefreshLayout>(ResourceIds.swipe_refresh_layout)?.setOnRefreshListener(this)
        view.findViewById<View>(R.id.btn_emptyView)?.setOnClickListener { onEmptyViewButtonClick() }
        // The retry button goes through onRefresh, so retrying and pulling down take the same
        // path.
        view.findViewById<View>(R.id.btn_retry)?.setOnClickListener { onRefresh() }
    }

    override fun setLoadingIndicator(active: Boolean) {
        activity?.runOnUiThread {
            // Replaces the loading dialog of BaseViewFragment: here loading shows as the
            // swipe-refresh spinner.
            view?.findViewById<SwipeRefreshLayout>(ResourceIds.swipe_refresh_layout)?.isRefreshing = active
        }
    }

    open fun onEmptyViewButtonClick() {}

    override fun onRefresh() {}

    override fun onLoadMore() {}

    /**
     * [index] rows were dropped from the start of the list.
     */
    override fun onIndexChanged(index: Int) {
        // Removes positions 0 through index-1; for example, index 5 removes the first five rows.
        adapter.notifyItemRangeRemoved(0, index)
    }

    /**
     * [count] rows were added at [start].
     */
    override fun onRangeChanged(start: Int, count: Int) {
        // For example, start 20 and count 10 announce rows 20 to 29.
        adapter.notifyItemRangeInserted(start, count)
    }

    /**
     * True shows the empty view.
     */
    override fun onEnabledChanged(enabled: Boolean) {
        if (enabled) recyclerView?.showEmpty() else recyclerView?.showList()
    }

    override fun onReset() {
        // A reset switches to the error view rather than clearing the list.
        recyclerView?.showError()
    }

    fun showLibraryEmptyState() {
        showEmptyState(R.string.msg_empty_libraries, R.string.add_library)
    }

    fun showImagesEmptyState() {
        showEmptyState(R.string.msg_empty_images, R.string.add_images)
    }

    private fun showEmptyState(messageId: Int, buttonTextId: Int) {
        // Sets the message and shows the empty-view button with the given label; tapping it calls
        // onEmptyViewButtonClick.
        view?.findViewById<TextView>(R.id.tv_emptyViewMessage)?.setText(messageId)
        view?.findViewById<Button>(R.id.btn_emptyView)?.apply {
            setText(buttonTextId)
            visibility = View.VISIBLE
        }
    }
}
