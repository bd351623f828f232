/*
 * Presenter contract for loading categories from the first page and then page by page.
 */
package `in`.darkmatter.gesturedrawingredesign.ui.modelassets

import `in`.darkmatter.gesturedrawingredesign.base.BasePresenter
import `in`.darkmatter.gesturedrawingredesign.base.ViewContract

interface ModelAssetsPresenter : BasePresenter, ViewContract {
    fun loadCategories()
    fun loadNextPage()
}
