/*
 * Operations the account presenter calls on the screen: show the login or account state, and
 * reload settings.
 */
package `in`.darkmatter.gesturedrawingredesign.ui.account

import `in`.darkmatter.gesturedrawingredesign.base.BaseView
import `in`.darkmatter.gesturedrawingredesign.base.PresenterContract

interface AccountView : BaseView<AccountContract>, PresenterContract {
    fun showAccountState()
    fun refreshSettings()
}
