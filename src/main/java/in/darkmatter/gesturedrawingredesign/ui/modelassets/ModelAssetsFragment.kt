/*
 * Shows pose categories in a recycler view and opens Poses3dActivity with the tapped category's
 * id. Loading is left to mPresenter: a refresh reloads from the first page and load-more asks for
 * the next one. The adapter is built only when the presenter first hands over a non-empty list.
 */
package `in`.darkmatter.gesturedrawingredesign.ui.modelassets

import com.darkmat13r.gesturedrawing.R
import `in`.darkmatter.gesturedrawingredesign.ResourceIds
import `in`.darkmatter.gesturedrawingredesign.data.remote.Category
import `in`.darkmatter.gesturedrawingredesign.ui.BaseListFragment
import `in`.darkmatter.gesturedrawingredesign.ui.model_3d.poses.Poses3dActivity
import `in`.darkmatter.gesturedrawingredesign.ui.modelassets.adapter.PoseCategoryAdapter
import `in`.darkmatter.gesturedrawingredesign.ui.widget.CustomRecyclerView
import org.jetbrains.anko.support.v4.startActivity

class ModelAssetsFragment : BaseListFragment<ModelAssetsPresenter,PoseCategoryAdapter>(R.layout.fragment_model_assets),ModelAssetsView{

    override fun showCategories(categories: List<Category>){
        adapter = PoseCategoryAdapter(categories)
        // view!! assumes the fragment's view exists when the presenter delivers categories.
        view!!.findViewById<CustomRecyclerView>(ResourceIds.recycler_view).setAdapter(adapter)
        // Each new adapter gets its own listener, so a tap always opens Poses3dActivity with that
        // category's id.
        adapter.onClickListener = { category ->
            startActivity<Poses3dActivity>("category_id" to category.id)
        }
    }

    override fun onLoadMore() {
        super.onLoadMore()
        mPresenter.loadNextPage()
    }

    override fun onRefresh() {
        super.onRefresh()
        mPresenter.loadCategories()
    }

    companion object{
        fun newInstance() = ModelAssetsFragment()
    }
}
