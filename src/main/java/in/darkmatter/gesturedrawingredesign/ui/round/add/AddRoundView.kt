/*
 * Lets the presenter give the fragment its option list and switch it into edit mode, which
 * retitles the toolbar.
 */
package `in`.darkmatter.gesturedrawingredesign.ui.round.add

import `in`.darkmatter.gesturedrawingredesign.model.AddRoundMenuItem
import `in`.darkmatter.gesturedrawingredesign.base.BaseView

interface AddRoundView : BaseView<AddRoundPresenter> {

    fun showOptions(options: MutableList<AddRoundMenuItem>)

    fun setEditMode(editMode: Boolean)


}
