/*
 * Returns a layout's text, or null without an EditText; hide sets GONE, freeing layout space, and
 * show sets VISIBLE.
 */
package `in`.darkmatter.gesturedrawingredesign.util

import android.support.design.widget.TextInputLayout
import android.text.Editable
import android.view.View

fun TextInputLayout.getEditableText(): Editable? {
    return this.editText?.text
}


fun View.hide() {
    this.visibility = View.GONE
}

fun View.show() {
    this.visibility = View.VISIBLE
}
