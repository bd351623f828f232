/*
 * Declares the two actions the fragment calls: email sign-up and Google ID-token sign-in.
 */
package `in`.darkmatter.gesturedrawingredesign.ui.auth.register

import `in`.darkmatter.gesturedrawingredesign.base.BasePresenter

interface RegisterPresenter : BasePresenter {
        fun signInWithToken(idToken: String)

        fun register(name: String, email: String, password: String)
}
