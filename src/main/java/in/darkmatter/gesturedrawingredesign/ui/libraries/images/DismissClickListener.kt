package `in`.darkmatter.gesturedrawingredesign.ui.libraries.images

import android.content.DialogInterface

/**
 * A very simple implementation of the OnClickListener that is used in the AlertDialog.
 */
internal object DismissClickListener : DialogInterface.OnClickListener {
    /**
     * Dismisses the dialog from any button; a null dialog is ignored.
     */
    override fun onClick(dialog: DialogInterface?, which: Int) {
        dialog?.dismiss()
    }
}
