/*
 * Dialog button listener that does nothing; the AlertDialog still dismisses itself when the button
 * is pressed.
 */
package `in`.darkmatter.gesturedrawingredesign.ui.auth.reset

import android.content.DialogInterface

class NoOpClickListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {

    }
}
