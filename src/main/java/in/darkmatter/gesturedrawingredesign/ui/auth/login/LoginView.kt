/*
 * Login view contract adding a callback that receives the signed-in user.
 */
package `in`.darkmatter.gesturedrawingredesign.ui.auth.login

import `in`.darkmatter.gesturedrawingredesign.model.User
import `in`.darkmatter.gesturedrawingredesign.base.BaseView

interface LoginView :BaseView<LoginPresenter> {
    fun onLoginSuccess(user: User)
}
