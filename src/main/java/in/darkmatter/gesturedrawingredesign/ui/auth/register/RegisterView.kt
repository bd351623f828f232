/*
 * Adds to the base view the callback the presenter calls once a user is authenticated.
 */
package `in`.darkmatter.gesturedrawingredesign.ui.auth.register

import `in`.darkmatter.gesturedrawingredesign.model.User
import `in`.darkmatter.gesturedrawingredesign.base.BaseView

 interface RegisterView : BaseView<RegisterPresenter> {
        fun onLoginSuccess(user: User)

}
