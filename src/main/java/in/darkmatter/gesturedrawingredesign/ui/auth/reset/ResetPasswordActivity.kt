/*
 * Supplies the reset-password fragment, its tag and a presenter for that fragment to
 * SingleFragmentActivity.
 */
package `in`.darkmatter.gesturedrawingredesign.ui.auth.reset

import `in`.darkmatter.gesturedrawingredesign.ui.SingleFragmentActivity

class ResetPasswordActivity : SingleFragmentActivity<ResetPasswordFragment>() {
    override fun initPresenter(view: ResetPasswordFragment) {
        // The result is not stored; the presenter's init registers it with the fragment through
        // setPresenter.
        ResetPasswordPresenterImpl(view)
    }

    override fun getTag(): String {
        return ResetPasswordFragment::class.java.simpleName
    }

    override fun initialFrag(): ResetPasswordFragment {
        return ResetPasswordFragment.newInstance()
    }


}
