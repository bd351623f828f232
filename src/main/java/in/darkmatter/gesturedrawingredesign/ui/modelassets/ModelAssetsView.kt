/*
 * View contract for the model assets screen; besides the base view and listener callbacks, it
 * receives the first non-empty category list for display.
 */
package `in`.darkmatter.gesturedrawingredesign.ui.modelassets

import `in`.darkmatter.gesturedrawingredesign.base.ActionListener
import `in`.darkmatter.gesturedrawingredesign.base.BaseView
import `in`.darkmatter.gesturedrawingredesign.base.PresenterContract
import `in`.darkmatter.gesturedrawingredesign.data.remote.Category

interface ModelAssetsView: BaseView<ModelAssetsPresenter>,ActionListener,PresenterContract{
    fun showCategories(categories : List<Category>)
}
