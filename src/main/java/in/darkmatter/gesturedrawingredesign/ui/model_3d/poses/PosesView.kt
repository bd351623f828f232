/*
 * View side of the pose list: the presenter's subscribe calls setupViews before loading, and
 * showPoses receives the first page's list.
 */
package `in`.darkmatter.gesturedrawingredesign.ui.model_3d.poses

import `in`.darkmatter.gesturedrawingredesign.data.remote.Pose
import `in`.darkmatter.gesturedrawingredesign.base.ActionListener
import `in`.darkmatter.gesturedrawingredesign.base.BaseView

interface PosesView : BaseView<PosesPresenter>, ActionListener {
    fun showPoses(poses: MutableList<Pose>)
    fun setupViews()
}
