/*
 * Runs Google sign-in for a login screen. A click builds sign-in options that ask for an ID token
 * for the app's web client id and for the email, then starts Google's sign-in activity.
 * onActivityResult picks out that request by its code and either passes the account on or shows an
 * error message. Subclasses override the two hooks, which do nothing here.
 */
package `in`.darkmatter.gesturedrawingredesign.ui

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.darkmat13r.gesturedrawing.R
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import `in`.darkmatter.gesturedrawingredesign.base.BasePresenter

/**
 * A sign-in screen: its signInWithGoogle button runs Google sign-in, and the signed-in account is
 * handed to [onGoogleAccountSignedIn].
 */
abstract class BaseLoginFragment<P : BasePresenter>(layoutId: Int) : BaseViewFragment<P>(layoutId) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<View>(R.id.signInWithGoogle)?.setOnClickListener { launchSignInWithGoogle() }
    }

    private fun launchSignInWithGoogle() {
        val options = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestIdToken(getString(R.string.default_web_client_id))
            .requestEmail()
            .build()
        // The request code ties the result back to this flow in onActivityResult.
        startActivityForResult(GoogleSignIn.getClient(requireActivity(), options).signInIntent, RC_GOOGLE_SIGN_IN)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results for other request codes are left to the superclass call above.
        if (requestCode != RC_GOOGLE_SIGN_IN) return
        try {
            // getResult throws ApiException when sign-in fails or is cancelled, and a null account
            // is ignored.
            GoogleSignIn.getSignedInAccountFromIntent(data).getResult(ApiException::class.java)
                ?.let { onGoogleAccountSignedIn(it) }
        } catch (e: ApiException) {
            showMessage(R.string.error_google_sign_in)
        }
    }

    open fun onGoogleAccountSignedIn(account: GoogleSignInAccount) {}

    open fun onCredentialsReady(name: String, email: String, password: String) {}

    companion object {
        private const val RC_GOOGLE_SIGN_IN = 9001
    }
}
