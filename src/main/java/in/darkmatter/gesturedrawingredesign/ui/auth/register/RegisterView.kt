package `in`.darkmatter.gesturedrawingredesign.ui.auth.register

import `in`.darkmatter.gesturedrawingredesign.e.User
import `in`.darkmatter.gesturedrawingredesign.f.BaseView

 interface RegisterView : BaseView<RegisterPresenter> {
        /**
         * Called on the main thread once the backend returns a user.
         */
        fun onLoginSuccess(user: User)

}
