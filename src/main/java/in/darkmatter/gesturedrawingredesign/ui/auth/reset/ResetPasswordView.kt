/*
 * View contract for the reset screen: error and success dialogs, plus a hook that attaches the
 * button listeners.
 */
package `in`.darkmatter.gesturedrawingredesign.ui.auth.reset

import `in`.darkmatter.gesturedrawingredesign.base.BaseView

interface ResetPasswordView : BaseView<ResetPasswordPresenter> {
    fun showError(msg: String)
    fun showSuccess(msg: String)

    fun bindListeners()
}
