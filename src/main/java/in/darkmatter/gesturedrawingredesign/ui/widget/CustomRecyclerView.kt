/*
 * A RecyclerView that trades places with optional loading, empty and network-error views and asks
 * for more data when scrolled to its end. An adapter data observer shows the list when the adapter
 * has items and the empty view when it has none. A scroll listener calls onLoadMore when the last
 * item becomes visible during a downward scroll, and sets loading so that it does not fire again
 * until an insert or setLoading(false) clears it. The constructors enter the loading state before
 * any companion view can be set, so at that point only this view is hidden.
 */
package `in`.darkmatter.gesturedrawingredesign.ui.widget

import android.content.Context
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.StaggeredGridLayoutManager
import android.util.AttributeSet
import android.view.View

class CustomRecyclerView : RecyclerView {
    private val scrollListener: CustomRecyclerViewScrollListener = CustomRecyclerViewScrollListener()
    private val dataObserver: CustomRecyclerViewDataObserver = CustomRecyclerViewDataObserver()
    /**
     * Guards against repeated onLoadMore calls; set by the scroll listener, cleared by setAdapter,
     * item inserts or setLoading(false).
     */
    private var loading: Boolean = false
    private var emptyView: View? = null
    private var loadingView: View? = null
    private var networkErrorView: View? = null
    private var onLoadMoreListener: OnLoadMoreListener? = null

    enum class ViewState {
        LOADING,
        ERROR,
        EMPTY,
        LIST
    }

    constructor(context: Context) : super(context) {
        showLoading()
    }

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        showLoading()
    }

    constructor(context: Context, attributeSet: AttributeSet, defStyle: Int) : super(context, attributeSet, defStyle) {
        showLoading()
    }

    override fun setAdapter(adapter: Adapter<*>?) {
        // The observer leaves the previous adapter (or this same one, set again) first.
        getAdapter()?.unregisterAdapterDataObserver(dataObserver)
        super.setAdapter(adapter)
        // Every setAdapter call adds the same listener again; the list of scroll listeners does
        // not dedupe, so it is removed first.
        removeOnScrollListener(scrollListener)
        addOnScrollListener(scrollListener)

        // A new adapter starts with no load pending, so the first scroll to its end can ask for
        // more.
        loading = false

        // The observer is registered on each new adapter, once unregistered from the previous one.
        getAdapter()?.registerAdapterDataObserver(dataObserver)
        // Runs the observer by hand so the state matches the new adapter at once, e.g. an adapter
        // with 0 items shows the empty view; with a null adapter it does nothing and the previous
        // state stays.
        dataObserver.onChanged()
    }

    fun setEmptyView(view: View) {
        this.emptyView = view
    }

    fun setLoading(loading: Boolean) {
        this.loading = loading
    }

    fun setLoadingView(view: View) {
        this.loadingView = view
    }

    fun setNetworkErrorView(view: View) {
        this.networkErrorView = view
    }

    fun setOnLoadMoreListener(mListener: OnLoadMoreListener) {
        this.onLoadMoreListener = mListener
    }

    fun isLoading(): Boolean {
        return loading
    }

    fun showLoading() {
        setState(ViewState.LOADING)
    }

    fun showError() {
        setState(ViewState.ERROR)
    }

    fun showList() {
        setState(ViewState.LIST)
    }

    fun showEmpty() {
        setState(ViewState.EMPTY)
    }

    /**
     * Each state makes exactly one of the four views visible and hides the rest with GONE;
     * companion views that were never set are skipped.
     */
    private fun setState(state: ViewState) {
        when (state) {
            ViewState.LOADING -> {
                emptyView?.visibility = View.GONE
                loadingView?.visibility = View.VISIBLE
                networkErrorView?.visibility = View.GONE
                visibility = View.GONE
            }

            ViewState.ERROR -> {
                emptyView?.visibility = View.GONE
                loadingView?.visibility = View.GONE
                networkErrorView?.visibility = View.VISIBLE
                visibility = View.GONE
            }

            ViewState.LIST -> {
                emptyView?.visibility = View.GONE
                loadingView?.visibility = View.GONE
                networkErrorView?.visibility = View.GONE
                visibility = View.VISIBLE
            }

            ViewState.EMPTY -> {
                emptyView?.visibility = View.VISIBLE
                loadingView?.visibility = View.GONE
                networkErrorView?.visibility = View.GONE
                visibility = View.GONE
            }
        }
    }

    inner class CustomRecyclerViewDataObserver : AdapterDataObserver() {

        /**
         * Only this callback switches between list and empty, so range notifications such as an
         * insert into an empty adapter leave the empty view up until a full change notification or
         * setAdapter.
         */
        override fun onChanged() {
            super.onChanged()

            val adapter: Adapter<*>? = adapter

            adapter?.let {
                if (adapter.itemCount > 0) {
                    showList()
                } else {
                    showEmpty()
                }
            }
        }

        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
            super.onItemRangeInserted(positionStart, itemCount)
            // Inserted items end the pending load, so the next scroll to the new end can ask
            // again.
            setLoading(false)
        }
    }

    inner class CustomRecyclerViewScrollListener : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            // Handle linear layout
            if (layoutManager is LinearLayoutManager) {

                val layoutManager: LinearLayoutManager = layoutManager as LinearLayoutManager

                // Only downward scrolls count; with 20 items, a last visible position of 19 equals
                // 20 - 1 and starts a load.
                if (dy > 0) {
                    val lastPos = layoutManager.findLastVisibleItemPosition()
                    if (lastPos == adapter!!.itemCount - 1 && !isLoading()) {
                        setLoading(true)

                        onLoadMoreListener?.onLoadMore()
                    }
                }
            }

            // Staggered grid layouts: the same rule on the last position visible in any span
            if (layoutManager is StaggeredGridLayoutManager) {
                val layoutManager = layoutManager as StaggeredGridLayoutManager
                if (dy > 0) {
                    // One position comes back per span and the largest is the furthest item shown,
                    // e.g. [18, 19] gives 19; an empty array gives -1.
                    val lastPos = layoutManager.findLastVisibleItemPositions(null).maxOrNull() ?: -1
                    if (lastPos == adapter!!.itemCount - 1 && !isLoading()) {
                        setLoading(true)

                        onLoadMoreListener?.onLoadMore()
                    }
                }
            }
        }
    }

    /**
     * Further calls come only after loading is cleared by setLoading(false) or by items being
     * inserted.
     */
    interface OnLoadMoreListener {
        fun onLoadMore()
    }

    companion object
}
