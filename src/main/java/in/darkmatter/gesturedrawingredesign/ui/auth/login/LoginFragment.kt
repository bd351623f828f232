/*
 * Login screen that checks the email and password fields, then asks the presenter to sign in.
 * Google sign-in and credential callbacks from the base fragment go to the same presenter. On
 * success it stores the user, enables Firebase messaging, passes the instance-ID token to
 * TokenSuccessListener and opens the main screen in a new task. Two other buttons open the
 * register and reset-password screens.
 */
package `in`.darkmatter.gesturedrawingredesign.ui.auth.login

import android.content.Intent
import android.os.Bundle
import android.support.design.widget.TextInputLayout
import android.view.View
import com.darkmat13r.gesturedrawing.R
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.firebase.iid.FirebaseInstanceId
import com.google.firebase.messaging.FirebaseMessaging
import `in`.darkmatter.gesturedrawingredesign.model.User
import `in`.darkmatter.gesturedrawingredesign.util.FormValidator
import `in`.darkmatter.gesturedrawingredesign.util.UserStore
import `in`.darkmatter.gesturedrawingredesign.util.getEditableText
import `in`.darkmatter.gesturedrawingredesign.ui.BaseLoginFragment
import `in`.darkmatter.gesturedrawingredesign.ui.auth.register.RegisterActivity
import `in`.darkmatter.gesturedrawingredesign.ui.auth.reset.ResetPasswordActivity
import `in`.darkmatter.gesturedrawingredesign.ui.main.MainActivity
import org.jetbrains.anko.intentFor
import org.jetbrains.anko.startActivity

/**
 * Each of these lookups calls findViewById on every access, and requireView throws if the fragment
 * has no view yet.
 */
private val LoginFragment.btn_loginCreateAccount: View get() = requireView().findViewById(R.id.btn_loginCreateAccount)
private val LoginFragment.btn_login: View get() = requireView().findViewById(R.id.btn_login)
private val LoginFragment.btn_resetPassword: View get() = requireView().findViewById(R.id.btn_resetPassword)
private val LoginFragment.til_loginUsername: TextInputLayout get() = requireView().findViewById(R.id.til_loginUsername)
private val LoginFragment.til_loginPassword: TextInputLayout get() = requireView().findViewById(R.id.til_loginPassword)

class LoginFragment : BaseLoginFragment<LoginPresenter>(R.layout.fragment_login),LoginView {

    companion object {
        fun newInstance() = LoginFragment()
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        btn_loginCreateAccount.setOnClickListener {
            activity.startActivity<RegisterActivity>()
        }

        btn_login.setOnClickListener { submitLogin() }

        btn_resetPassword.setOnClickListener { activity.startActivity<ResetPasswordActivity>() }
    }

    // The username must be present and a valid email, and the password only present; the Boolean
    // from FormValidator.validate decides whether sign-in goes ahead.
    fun  validateInputs() : Boolean {
        val rules = hashMapOf(
            til_loginUsername to FormValidator.buildRuleString("required","email"),
            til_loginPassword to FormValidator.buildRuleString("required")
        );

        return FormValidator.validate(rules);
    }

    // Signs in with the entered email and password
    fun submitLogin() {

        val shouldProceed = validateInputs();

        // When any rule fails, nothing is sent and the loading indicator stays off.
        if(!shouldProceed) return;

        mPresenter.login(
            til_loginUsername.getEditableText().toString(),
            til_loginPassword.getEditableText().toString()
        );
    }

    override fun onGoogleAccountSignedIn(account: GoogleSignInAccount) {
        super.onGoogleAccountSignedIn(account)
        // The Google account's ID token goes to the token-based sign-in rather than the password
        // one.
        mPresenter.loginWithToken(account.idToken.toString());
    }

    override fun onCredentialsReady(name: String, email: String, password: String) {
        super.onCredentialsReady(name, email, password)
        // The name from the base callback is unused; only email and password are sent.
        mPresenter.login(email, password)
    }

    override fun onLoginSuccess(user: User) {
        // With no attached context nothing happens: the user is not stored and no navigation
        // occurs.
        context?.let {
            UserStore.saveUser(it, user)
            // Reloads right after saving, as LoginActivity does before it reads
            // UserStore.cachedUser.
            UserStore.loadUser(it)

            FirebaseMessaging.getInstance().apply {
                isAutoInitEnabled = true
            }
            // The token arrives asynchronously and is handled by TokenSuccessListener.
            FirebaseInstanceId.getInstance().instanceId
                .addOnSuccessListener(
                    TokenSuccessListener
                )
            val intent = activity.intentFor<MainActivity>()
            // These are the same flags LoginActivity uses, so the login screen is dropped from the
            // back stack.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(intent)

        }

    }
}
