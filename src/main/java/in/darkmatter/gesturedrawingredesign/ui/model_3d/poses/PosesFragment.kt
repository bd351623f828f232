/*
 * Shows a category's poses in a staggered grid. Refresh and load-more events go to the presenter,
 * and the first page comes back through showPoses. The presenter calls showPoses only while its
 * list is empty. Later pages and refreshes reach the grid through the view's change callbacks,
 * using the list and adapter already set here.
 */
package `in`.darkmatter.gesturedrawingredesign.ui.model_3d.poses

import android.net.Uri
import android.support.v7.widget.StaggeredGridLayoutManager
import android.support.v7.widget.Toolbar
import android.util.Log
import com.darkmat13r.gesturedrawing.R
import `in`.darkmatter.gesturedrawingredesign.ResourceIds
import `in`.darkmatter.gesturedrawingredesign.data.remote.Pose
import `in`.darkmatter.gesturedrawingredesign.ui.BaseListFragment
import `in`.darkmatter.gesturedrawingredesign.ui.model_3d.poses.adapter.Pose3dAdapter
import `in`.darkmatter.gesturedrawingredesign.ui.widget.CustomRecyclerView

class PosesFragment : BaseListFragment<PosesPresenter, Pose3dAdapter>(R.layout.fragment_poses), PosesView {

    companion object {
        fun newInstance(): PosesFragment {
            return PosesFragment()
        }
    }


    override fun setupViews() {
        val toolbar = requireView().findViewById<Toolbar>(ResourceIds.toolbar)
        setToolbar(toolbar)
        enableHomeUpEnabled()
        // The column count comes from the grid_columns integer resource, and the second argument,
        // 1, makes the grid scroll vertically.
        requireView().findViewById<CustomRecyclerView>(ResourceIds.recycler_view).layoutManager = StaggeredGridLayoutManager(resources.getInteger(R.integer.grid_columns), 1)
    }

    override fun onLoadMore() {
        super.onLoadMore()
        // super.onLoadMore runs first. The presenter then fetches a page only if it holds a
        // next-page URL.
        mPresenter.loadNextPage()
    }

    override fun onRefresh() {
        super.onRefresh()
        mPresenter.loadPoses()
    }

    override fun showPoses(poses: MutableList<Pose>) {
        // A new adapter is made on each call. Tapping a pose parses its URL and passes it to
        // launchRenderer, which only logs it.
        adapter = Pose3dAdapter(poses)
        val recyclerView = requireView().findViewById<CustomRecyclerView>(ResourceIds.recycler_view)
        recyclerView.setAdapter(adapter)
        (adapter as Pose3dAdapter).onClickListener = {
            launchRenderer(Uri.parse(it.getUrl()))
        }
    }

    private fun launchRenderer(uri: Uri) {
        Log.i("Menu", "Launching renderer for '$uri'")
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
