/*
 * Drives the registration form and passes validated input or Google ID tokens to the presenter.
 * When the presenter calls back onLoginSuccess, the fragment stores the user, requests the
 * Firebase instance token for DataLoader, and replaces the task with MainActivity. mPresenter must
 * already be set by the presenter's constructor before any button calls it.
 */
package `in`.darkmatter.gesturedrawingredesign.ui.auth.register

import android.content.Intent
import android.os.Bundle
import android.support.design.button.MaterialButton
import android.support.design.widget.TextInputLayout
import android.view.View
import android.widget.TextView

import com.darkmat13r.gesturedrawing.R
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.firebase.iid.FirebaseInstanceId

import org.jetbrains.anko.intentFor
import org.jetbrains.anko.support.v4.browse

import `in`.darkmatter.gesturedrawingredesign.model.User
import `in`.darkmatter.gesturedrawingredesign.util.DataLoader
import `in`.darkmatter.gesturedrawingredesign.util.FormValidator
import `in`.darkmatter.gesturedrawingredesign.util.UserStore
import `in`.darkmatter.gesturedrawingredesign.util.getEditableText
import `in`.darkmatter.gesturedrawingredesign.ui.BaseLoginFragment
import `in`.darkmatter.gesturedrawingredesign.ui.main.MainActivity

class RegisterFragment : BaseLoginFragment<RegisterPresenter>(R.layout.fragment_register),
    RegisterView {

    /**
     * Credentials arriving through the base fragment go straight to the presenter without running
     * validateInputs.
     */
    override fun onCredentialsReady(name: String, email: String, password: String) {
        super.onCredentialsReady(name, email, password)
        mPresenter.register(name, email, password)
    }

    // Reads the registration form and registers when all fields pass validation.
    fun submitRegistration() {
        // Values are read before validation, so validateInputs only decides whether they are sent,
        // not what is sent.
        val name = requireView().findViewById<TextInputLayout>(R.id.til_registerName).getEditableText().toString()
        val email = requireView().findViewById<TextInputLayout>(R.id.til_registerEmail).getEditableText().toString()
        val password = requireView().findViewById<TextInputLayout>(R.id.til_registerPassword).getEditableText().toString()
        if (validateInputs()) {
            mPresenter.register(name, email, password)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<MaterialButton>(R.id.btn_register).setOnClickListener { submitRegistration() }
        // Finishes the hosting activity instead of starting a new screen.
        requireView().findViewById<MaterialButton>(R.id.btn_loginCreateAccount).setOnClickListener { activity?.finish() }
        requireView().findViewById<TextView>(R.id.tv_regPrivacy).setOnClickListener {
            val url = resources.getString(R.string.url_privacy)
            browse(url, false)
        }
    }

    /**
     * Maps each field layout to a rule string: name and password only need a value, and email must
     * also pass the email rule. The return value is whatever FormValidator.validate gives for the
     * whole map.
     */
    fun validateInputs(): Boolean {
        val rules = HashMap<TextInputLayout, String>()
        rules[requireView().findViewById(R.id.til_registerName)] =FormValidator.buildRuleString("required")
        rules[requireView().findViewById(R.id.til_registerEmail)] = FormValidator.buildRuleString(
            "required",
            "email"
        )
        rules[requireView().findViewById(R.id.til_registerPassword)] =FormValidator.buildRuleString("required")
        return FormValidator.validate(rules)
    }

    override fun onGoogleAccountSignedIn(account: GoogleSignInAccount) {
        super.onGoogleAccountSignedIn(account)
        // idToken is nullable, and toString turns a missing token into the text "null" instead of
        // throwing.
        mPresenter.signInWithToken(account.idToken.toString())
    }

    override fun onLoginSuccess(user: User) {
        // If the fragment is no longer attached, the result is dropped with no saving or
        // navigation.
        val context = context ?: return
        UserStore.saveUser(context, user)
        UserStore.loadUser(context)
        val firebaseId = FirebaseInstanceId.getInstance()
        // The token fetch is asynchronous, so the navigation below does not wait for
        // DataLoader.load.
        firebaseId.instanceId.addOnSuccessListener { inRes ->
            DataLoader.load(inRes.token)
        }

        val intent = requireActivity().intentFor<MainActivity>()
        // Together these flags start MainActivity in a fresh task and clear the existing one, so
        // pressing back does not return to registration.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent)
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {

        fun newInstance(): RegisterFragment {
            return RegisterFragment()
        }
    }
}
