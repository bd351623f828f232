/*
 * Login presenter contract: email-and-password sign-in and sign-in with a Google ID token.
 */
package `in`.darkmatter.gesturedrawingredesign.ui.auth.login

import `in`.darkmatter.gesturedrawingredesign.base.BasePresenter

interface LoginPresenter : BasePresenter {
    fun login(email: String, password: String)
    fun loginWithToken(idToken: String)
}
