/*
 * Shows a dialog with an interval text field and a radio group of units, with the seconds option
 * checked at the start. As in the image count dialog, the positive button's handler is replaced
 * once the dialog is shown, so an empty field shows an error and keeps the dialog open. On success
 * the callback gets the checked button's tag as a string and the interval text as typed, and then
 * the dialog closes. If onIntervalSelect has not been assigned, the positive button does nothing.
 */
package `in`.darkmatter.gesturedrawingredesign.ui.dialog.interval

import android.annotation.SuppressLint
import android.app.Dialog
import android.os.Bundle
import android.support.design.widget.TextInputLayout
import android.support.v4.app.DialogFragment
import android.support.v7.app.AlertDialog
import android.support.v7.widget.AppCompatRadioButton
import android.widget.RadioButton
import android.widget.RadioGroup

import com.darkmat13r.gesturedrawing.R

import `in`.darkmatter.gesturedrawingredesign.ResourceIds
import `in`.darkmatter.gesturedrawingredesign.util.getEditableText

class IntervalDialog  : DialogFragment() {

    companion object Factory {
        fun newInstance() : IntervalDialog {
            return IntervalDialog();
        }
    }

    /**
     * The unit comes first and the interval second, both as strings; the interval is not parsed
     * into a number here.
     */
    lateinit var onIntervalSelect : (unit: String, interval: String) -> Unit;

    @SuppressLint("InflateParams")
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return activity?.let {
            val view = it.layoutInflater?.inflate(R.layout.fragment_custom_interval, null);
            val builder = AlertDialog.Builder(it)
            builder.setView(view);
            builder.setTitle(R.string.title_select_interval);
            // Checking seconds at the start means the radio group already has a checked id when
            // the unit is read, even if the user never touches it.
            view?.findViewById<AppCompatRadioButton>(ResourceIds.rb_customIntervalSeconds)?.isChecked = true
            builder.setPositiveButton(R.string.select) { dialog, which ->
                // NO-OP
            }
            builder.setNegativeButton(R.string.cancel) { di, which ->
                di.dismiss();
            }
            val dialog : AlertDialog =  builder.create()

            dialog.setOnShowListener { di ->
                (di as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener {
                    if(view != null && ::onIntervalSelect.isInitialized) {
                        val intervalEditText = view.findViewById<TextInputLayout>(ResourceIds.til_interval).getEditableText();
                        // Only emptiness is checked, so "abc" passes through unchanged as the
                        // interval.
                        if(intervalEditText == null || intervalEditText.isEmpty()){
                            view.findViewById<TextInputLayout>(ResourceIds.til_interval)?.error = resources.getString(R.string.error_value_is_required)
                        } else {
                            val interval = intervalEditText.toString()

                            // The unit is taken from the checked button's tag, not its label, so
                            // it is the tag values in the layout that decide what the callback
                            // receives.
                            val unit = view.findViewById<RadioGroup>(ResourceIds.rg_customInterval).let {
                                val checkedRadioButton = view.findViewById<RadioButton>(it.checkedRadioButtonId);
                                val tag = checkedRadioButton.tag;
                                tag.toString();
                            }
                            onIntervalSelect(unit, interval)
                            dialog.dismiss();
                        }
                    }
                }
            }
            dialog;
        } ?: super.onCreateDialog(savedInstanceState);
    }

}
