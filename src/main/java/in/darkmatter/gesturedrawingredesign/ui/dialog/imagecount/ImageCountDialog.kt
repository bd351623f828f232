/*
 * Builds an AlertDialog around an inflated layout that holds a text field, and checks the entry
 * when the positive button is pressed. The button's click handler is replaced inside the show
 * listener, so a failed check shows an error on the field and leaves the dialog open rather than
 * closing it. The caller has to assign onNumberSelect after newInstance; until it does, pressing
 * the positive button does nothing.
 */
package `in`.darkmatter.gesturedrawingredesign.ui.dialog.imagecount

import android.annotation.SuppressLint
import android.app.Dialog
import android.os.Bundle
import android.support.design.widget.TextInputLayout
import android.support.v4.app.DialogFragment
import android.support.v7.app.AlertDialog

import com.darkmat13r.gesturedrawing.R

import `in`.darkmatter.gesturedrawingredesign.ResourceIds
import `in`.darkmatter.gesturedrawingredesign.util.getEditableText

/**
 * Dialog that asks for a number of images and reports it through onNumberSelect once the field is
 * a whole number.
 */
class ImageCountDialog  : DialogFragment() {

    companion object Factory {
        fun newInstance() : ImageCountDialog {
            return ImageCountDialog();
        }
    }

    /**
     * Checked with isInitialized before each use, so leaving it unset makes the positive button do
     * nothing instead of throwing.
     */
    lateinit var onNumberSelect : (numberOfImages : Int)->Unit;

    @SuppressLint("InflateParams")
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // With no attached activity there is nothing to inflate from, so the base DialogFragment
        // dialog is returned instead.
        return activity?.let {
            val view = it.layoutInflater?.inflate(R.layout.fragment_custom_img_count, null);
            val builder = AlertDialog.Builder(it)
            builder.setView(view);
            builder.setTitle(R.string.title_enter_image_count);
            // The empty handler still makes the builder create the positive button, which the show
            // listener then takes over.
            builder.setPositiveButton(R.string.select) { dialog, which ->
                // NO-OP
            }
            builder.setNegativeButton(R.string.cancel) { di, which ->
                di.dismiss();
            }
            val dialog : AlertDialog =  builder.create()

            // getButton only returns the button once the dialog is shown, which is why the real
            // click handler is attached here.
            dialog.setOnShowListener { di ->
                (di as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener {
                    if(view != null && ::onNumberSelect.isInitialized) {
                        val numberOfViews = view.findViewById<TextInputLayout>(ResourceIds.til_img_count).getEditableText();
                        // Example: "" gets the required error, "12a" or "99999999999" fails
                        // toIntOrNull and gets the invalid error, and "12" reaches the callback as
                        // 12.
                        if(numberOfViews == null || numberOfViews.isEmpty()){
                            view.findViewById<TextInputLayout>(ResourceIds.til_img_count)?.error = resources.getString(R.string.error_value_is_required)
                        } else if (numberOfViews.toString().toIntOrNull() == null) {
                            view.findViewById<TextInputLayout>(ResourceIds.til_img_count)?.error = resources.getString(R.string.error_invalid_number)
                        } else {
                            // Only a whole number within Int range gets here, so toInt does not throw.
                            onNumberSelect(numberOfViews.toString().toInt())
                            // The dialog closes only after a valid value has been passed to the
                            // callback.
                            dialog.dismiss();
                        }
                    }
                }
            }
            dialog;
        } ?: super.onCreateDialog(savedInstanceState);
    }
}
