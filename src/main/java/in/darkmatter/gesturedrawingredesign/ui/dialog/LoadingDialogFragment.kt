/*
 * Shows a modal dialog whose image view plays an animated GIF, chosen at random from three raw
 * resources and loaded through Glide.
 */
package `in`.darkmatter.gesturedrawingredesign.ui.dialog

import android.app.Dialog
import android.os.Bundle
import android.support.v4.app.DialogFragment
import android.support.v7.app.AlertDialog
import android.widget.ImageView
import com.darkmat13r.gesturedrawing.R
import `in`.darkmatter.gesturedrawingredesign.ResourceIds
import `in`.darkmatter.gesturedrawingredesign.ui.GlideApp
import java.util.Random

class LoadingDialogFragment : DialogFragment() {

    private val loadingRawIds =  arrayOf(R.raw.loading1, R.raw.loading3, R.raw.loading2)

    companion object {
        fun newInstance()
                : LoadingDialogFragment {
            val m = LoadingDialogFragment()
            return m
        }
    }



    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        val v = activity?.layoutInflater?.inflate(R.layout.fragment_progress_dialog, null)

        v?.let{ v ->
            val id = Random().nextInt(loadingRawIds.size)
            GlideApp.with(v)
                .asGif()
                .placeholder(R.drawable.placeholder)
                .load(loadingRawIds[id])
                .into(v.findViewById<ImageView>(ResourceIds.progressDialogImage))

        }

       // With no attached activity the view is null, so the plain DialogFragment dialog is
       // returned instead.
       return activity?.let {
             AlertDialog.Builder(it)
                .setView(v)
                .create()
        } ?: super.onCreateDialog(savedInstanceState)
    }
}
