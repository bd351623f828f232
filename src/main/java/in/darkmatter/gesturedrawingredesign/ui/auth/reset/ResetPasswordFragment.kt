/*
 * Reset-password screen: it validates the email field, passes the text to the presenter and shows
 * the outcome in dialogs. The send button runs validateInput through FormValidator before calling
 * requestPasswordReset, and the presenter answers with showError or showSuccess. Pressing OK on
 * the success dialog finishes the activity, and so does the login button. bindListeners is called
 * from the presenter's subscribe, so the buttons have no handlers until that call runs.
 */
package `in`.darkmatter.gesturedrawingredesign.ui.auth.reset

import android.app.AlertDialog
import android.content.DialogInterface
import android.support.design.button.MaterialButton
import android.support.design.widget.TextInputLayout
import com.darkmat13r.gesturedrawing.R
import `in`.darkmatter.gesturedrawingredesign.ResourceIds
import `in`.darkmatter.gesturedrawingredesign.ui.BaseViewFragment
import `in`.darkmatter.gesturedrawingredesign.util.FormValidator
import `in`.darkmatter.gesturedrawingredesign.util.getEditableText

class ResetPasswordFragment : BaseViewFragment<ResetPasswordPresenter>(R.layout.fragment_reset_password),
    ResetPasswordView {
    override fun showError(msg: String) {
        // The result can arrive after the fragment is gone, so no dialog is built unless isActive
        // is true.
        if(!isActive) return
        val builder = AlertDialog.Builder(activity)
        builder.setTitle(R.string.error)
        builder.setMessage(msg)
        builder.setPositiveButton(R.string.ok, NoOpClickListener())
        builder.show()
    }

    override fun showSuccess(msg: String) {
        if(!isActive) return
        val builder = AlertDialog.Builder(activity)
        builder.setTitle(R.string.success)
        builder.setMessage(msg)
        // Unlike in showError, OK here finishes the activity, so the user leaves the screen once a
        // reset has been sent.
        builder.setPositiveButton(R.string.ok, DialogInterface.OnClickListener { dialogInterface, i ->
            activity?.finish()
        })
        builder.show()

    }

    override fun bindListeners() {
        requireView().findViewById<MaterialButton>(ResourceIds.btn_rp).setOnClickListener {
            val tilUsername = requireView().findViewById<TextInputLayout>(ResourceIds.til_rpUsername)
            // The text is read before validation, but it is sent only after validateInput passes.
            val etUsername = tilUsername.getEditableText()
            if (validateInput()) {
                mPresenter.requestPasswordReset(etUsername.toString())
            }
        }

        requireView().findViewById<MaterialButton>(ResourceIds.btn_rpLogin)
            .setOnClickListener { activity?.finish() }
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }

    companion object {
        fun newInstance(): ResetPasswordFragment {
            return ResetPasswordFragment()
        }
    }

    private fun validateInput(): Boolean {
        // The rule names "required" and "email" are joined into one rule string, which applies to
        // the single username layout.
        val requiredRules = FormValidator.buildRuleString("required", "email")
        val rules = HashMap<TextInputLayout, String>()

        val tilUsername = requireView().findViewById<TextInputLayout>(ResourceIds.til_rpUsername)
        rules[tilUsername] = requiredRules

        return FormValidator.validate(rules)
    }
}
