/*
 * Used as the discard warning's show listener, because an AlertDialog's buttons can be fetched
 * only once it is shown. It then replaces the positive button's click handling.
 */
package `in`.darkmatter.gesturedrawingredesign.ui.round.add

import android.app.Activity
import android.content.DialogInterface
import android.support.v4.app.FragmentActivity
import android.support.v7.app.AlertDialog

/**
 * makes the positive button close the activity without saving
 * */
class DialogShowListener(private val activity: FragmentActivity, private val fragment: AddRoundFragment) :
    DialogInterface.OnShowListener {

    override fun onShow(dialog: DialogInterface?) {
        val d = dialog as AlertDialog
        d.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener{
            // Finishes only while the fragment still has a view; otherwise the click does nothing
            // and the dialog stays open.
            if (fragment.view != null) {
                activity.setResult(Activity.RESULT_CANCELED)
                activity.finish()
            }
        }
    }


}
