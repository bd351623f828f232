/*
 * Validates TextInputLayout fields against rule strings separated by '|'. buildRuleString joins
 * rule names with '|', and validate splits them again, applies "required" and "email" and sets the
 * layout's error text on each failure.
 */
package `in`.darkmatter.gesturedrawingredesign.util

import android.support.design.widget.TextInputLayout
import android.text.TextUtils
import android.util.Patterns

object FormValidator {

    /**
     * For example, ("required", "email") appends "required|email|" and the trim drops the trailing
     * pipe to give "required|email"; passing no rules gives an empty string.
     */
    fun buildRuleString(vararg rules: String): String {
        return StringBuilder()
                .apply {
                    for (rule in rules) {
                        append(rule + "|")
                    }
                }
                .trim('|')
                .toString()

    }

    private fun isValidEmail(email: CharSequence?): Boolean {
        return (!TextUtils.isEmpty(email)
                && Patterns.EMAIL_ADDRESS.matcher(email).matches())
    }


    /**
     * Checks every field and rule even after a failure, so all errors show at once, and returns
     * false if any check failed. Unknown rule names are ignored.
     */
    fun validate(rules: HashMap<TextInputLayout, String>): Boolean {
        var isValid = true
        for ((layout, layoutRules) in rules) {
            val rs = layoutRules.split('|')
            for (rule in rs) {
                when (rule) {
                    "required" -> {
                        val editable = layout.getEditableText()
                        if (editable == null || editable.isEmpty()) {
                            isValid = false
                            layout.error = "Field is required"
                        }
                    }
                    "email" -> {
                        // A null Editable turns into the string "null", which fails the pattern,
                        // so a field without an EditText also counts as an invalid email.
                        if (!isValidEmail(layout.getEditableText().toString())) {
                            isValid = false
                            layout.error = "Invalid email address"
                        }
                    }
                }
            }
        }
        return isValid
    }

}
