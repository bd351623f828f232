/*
 * Negative-button handler for the discard warning; closing the dialog keeps the user on the
 * editor.
 */
package `in`.darkmatter.gesturedrawingredesign.ui.round.add

import android.content.DialogInterface

/**
 * dismisses the dialog
 */
object CancelClickListener : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }

}
