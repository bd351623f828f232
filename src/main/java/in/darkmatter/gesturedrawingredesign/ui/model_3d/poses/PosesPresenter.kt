/*
 * Contract for a pose-list presenter, where loadPoses fetches the first page and loadNextPage
 * fetches the following one.
 */
package `in`.darkmatter.gesturedrawingredesign.ui.model_3d.poses

import `in`.darkmatter.gesturedrawingredesign.base.BasePresenter

interface PosesPresenter : BasePresenter {
    fun loadPoses()
    fun loadNextPage()
}
