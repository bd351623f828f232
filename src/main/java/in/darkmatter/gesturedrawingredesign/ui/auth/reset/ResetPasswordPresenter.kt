/*
 * Presenter contract for the reset screen; it adds a request that takes the entered email.
 */
package `in`.darkmatter.gesturedrawingredesign.ui.auth.reset

import `in`.darkmatter.gesturedrawingredesign.base.BasePresenter

interface ResetPasswordPresenter : BasePresenter {
    fun requestPasswordReset(email: String)
}
