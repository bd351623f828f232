package `in`.darkmatter.gesturedrawingredesign.ui.j

import `in`.darkmatter.gesturedrawingredesign.f.BaseView
import `in`.darkmatter.gesturedrawingredesign.f.PresenterContract

/**
 * Screen contract the presenter drives: full state render on subscribe, settings-only redraw on
 * refresh.
 */
interface AccountView : BaseView<AccountContract>, PresenterContract {
    fun showAccountState()
    fun refreshSettings()
}
