/*
 * A dialog fragment that asks the user for a single text value and hands it back through
 * onConfirm. newInstance packs the title, hint, input type and initial value into the arguments
 * bundle, onCreate copies them into fields, and onCreateDialog applies them to the inflated edit
 * text and input layout before building an AlertDialog. When the dialog is shown,
 * DialogShowListener replaces the positive button's click handling. An empty entry then shows an
 * error and keeps the dialog open, while a non-empty one goes to onConfirm and closes it. The
 * caller must assign onConfirm, or pressing OK does nothing.
 */
package `in`.darkmatter.gesturedrawingredesign.ui.common.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.support.design.widget.TextInputLayout
import android.support.v7.app.AlertDialog
import android.support.v7.widget.AppCompatEditText
import android.text.InputFilter
import android.text.InputType
import android.util.Log
import android.view.View
import com.darkmat13r.gesturedrawing.R
import `in`.darkmatter.gesturedrawingredesign.ResourceIds
import `in`.darkmatter.gesturedrawingredesign.util.getEditableText

class EditTextDialogFragment : android.support.v4.app.DialogFragment() {


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Each key falls back to its own default when missing, so a bundle without "inputType"
        // gives plain text entry.
        arguments?.also {
            title = it.getString("title","Enter a value")
            inputType = it.getInt("inputType",InputType.TYPE_CLASS_TEXT)
            hint = it.getString("hint","Enter a value")
            initialValue = it.getString("initvalue","")
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        // Without an attached activity there is nothing to inflate with, so the base class's
        // dialog is returned instead.
        return activity?.let {


            val view = it.layoutInflater.inflate(R.layout.layout_edit_text_dialog,null)

            val builder = AlertDialog.Builder(it)
            builder
                    .setTitle(title)
                    .setView(view)
            Log.e(TAG,"View : ${view}")
            view?.let {v->
                Log.e(TAG,"View 2 : ${hint}")

                // view and v are the same inflated object, so the initial value, input type and
                // hint all land in the same layout.
                view.findViewById<AppCompatEditText>(ResourceIds.et_dialogEditTextChild).setText(initialValue)

                v.findViewById<AppCompatEditText>(ResourceIds.et_dialogEditTextChild).inputType = inputType

                v.findViewById<TextInputLayout>(ResourceIds.til_dialogEditText).hint = hint

                // The check is exact equality, so only plain TYPE_CLASS_NUMBER gets the
                // 4-character cap (at most 9999); a number type with extra flags is not capped.
                if (inputType == InputType.TYPE_CLASS_NUMBER){
                    v.findViewById<AppCompatEditText>(ResourceIds.et_dialogEditTextChild).filters = arrayOf(
                            InputFilter.LengthFilter(4)
                    )
                }
            }

            // Declaring a positive button is what gives getButton(BUTTON_POSITIVE) a button to
            // rewire in DialogShowListener.
            builder.setPositiveButton(R.string.ok,OkClickListener)
            builder.setNegativeButton(R.string.cancel,CancelClickListener)
            // Create the AlertDialog object and return it
            val dialog = builder.create()
            // Dialog buttons only exist once the dialog is shown, so the real OK handling has to
            // be attached from the show listener.
            dialog.setOnShowListener(DialogShowListener(view,this))
            return dialog

        } ?: run {



            super.onCreateDialog(savedInstanceState)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


    /**
     * Cancel only dismisses, so onConfirm is never called.
     */
    private object CancelClickListener : DialogInterface.OnClickListener{
        override fun onClick(dialog: DialogInterface?, which: Int) {
            dialog?.dismiss()
        }
    }

    // The positive button's real handler is attached in DialogShowListener so the dialog can stay open on invalid input
    private object OkClickListener : DialogInterface.OnClickListener{
        override fun onClick(dialog: DialogInterface?, which: Int) {

        }
    }

    /**
     * Holds the inflated view and the fragment so that the OK handler can read the text, show an
     * error and reach onConfirm and the fragment's dialog.
     */
    private class DialogShowListener(private val view: View?, private val fragment: EditTextDialogFragment) : DialogInterface.OnShowListener{
        override fun onShow(dialog: DialogInterface?) {
            (dialog as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener {
                // If onConfirm was never assigned, the click is ignored and the dialog stays open.
                if (fragment::onConfirm.isInitialized) {
                    view?.let {view->
                        if (view.findViewById<TextInputLayout>(ResourceIds.til_dialogEditText).getEditableText().isNullOrEmpty()){
                            // An empty or null entry sets an error on the input layout and leaves
                            // the dialog open for correction.
                            view.findViewById<TextInputLayout>(ResourceIds.til_dialogEditText).error = fragment.resources.getString(R.string.error_rounds_cannot_empty)
                        }else {
                            fragment.onConfirm.invoke(view.findViewById<TextInputLayout>(ResourceIds.til_dialogEditText).getEditableText().toString())
                            // The dialog is closed only after the callback has run with the
                            // entered text.
                            fragment.dialog.dismiss()
                        }
                    }
                }
            }
        }
    }

    private var inputType = InputType.TYPE_CLASS_TEXT
    private lateinit var title : String

    private lateinit var hint: String

    private var initialValue = ""

    /**
     * Set by the caller after newInstance; it receives the non-empty entered text.
     */
    lateinit var onConfirm : (String)->Unit

    companion object {
        private val TAG = EditTextDialogFragment::class.java.simpleName



        /**
         * initialValue defaults to an empty string, so the field starts blank unless a value is
         * given.
         */
        fun newInstance(title : String, hint:String, inputType : Int, initialValue: String = "") : EditTextDialogFragment{

            return EditTextDialogFragment().also {
                Bundle().apply {
                    putString("title",title)
                    putString("hint",hint)
                    putInt("inputType",inputType)
                    putString("initvalue",initialValue)

                    it.arguments = this
                }
            }
        }
    }
}
