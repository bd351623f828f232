/*
 * Positive-button listener that does nothing; DialogShowListener takes over that button once the
 * dialog shows.
 */
package `in`.darkmatter.gesturedrawingredesign.ui.round.add

import android.content.DialogInterface

object OkClickListener : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {

    }

}
