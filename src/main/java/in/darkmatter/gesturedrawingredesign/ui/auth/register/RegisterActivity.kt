/*
 * Hosts the registration screen as a single-fragment activity; the created presenter is not kept
 * here, because its init block registers itself with the fragment.
 */
package `in`.darkmatter.gesturedrawingredesign.ui.auth.register

import `in`.darkmatter.gesturedrawingredesign.ui.SingleFragmentActivity

class RegisterActivity : SingleFragmentActivity<RegisterFragment>() {
    override fun getTag(): String {
        return RegisterFragment::class.java.simpleName
    }
    override fun initialFrag(): RegisterFragment {
        return RegisterFragment.newInstance()
    }
    override fun initPresenter(view: RegisterFragment) {
        RegisterPresenterImpl(view)
    }
}
