/*
 * Shows the round settings as a list of menu items and opens a dialog to edit whichever item is
 * picked. The picked position chooses the dialog: 0 name, 1 rounds, 2 duration, 3 interval, 4
 * image count. Confirmed input is checked, written into that item's description for display and
 * passed to the presenter. The toolbar's home button asks before leaving without saving. The save
 * item calls the presenter's saveRound and then finishes with RESULT_OK. showOptions needs the
 * view to exist, since it finds the recycler view through requireView.
 */
package `in`.darkmatter.gesturedrawingredesign.ui.round.add

import android.app.Activity
import android.os.Bundle
import android.support.v7.app.AlertDialog
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.DividerItemDecoration
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.Toolbar
import android.text.InputType
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import com.darkmat13r.gesturedrawing.R
import `in`.darkmatter.gesturedrawingredesign.ResourceIds
import `in`.darkmatter.gesturedrawingredesign.model.AddRoundMenuItem
import `in`.darkmatter.gesturedrawingredesign.data.remote.RoundRemoteSource
import `in`.darkmatter.gesturedrawingredesign.util.TimeFormatter
import `in`.darkmatter.gesturedrawingredesign.ui.BaseViewFragment
import `in`.darkmatter.gesturedrawingredesign.ui.dialog.interval.IntervalDialog
import `in`.darkmatter.gesturedrawingredesign.ui.common.dialog.EditTextDialogFragment
import `in`.darkmatter.gesturedrawingredesign.ui.widget.CustomRecyclerView

class AddRoundFragment : BaseViewFragment<AddRoundPresenter>(R.layout.fragment_recycler_view), AddRoundView {


    /**
     * Built in showOptions; the apply helpers reach it only through the adapter's onSelect, so it
     * is set by then.
     */
    private lateinit var mAdapter: AddRoundMenuAdapter
    /**
     * Only switches the toolbar title; nothing else here reads it.
     */
    private var editMode: Boolean = false

    override fun showOptions(options: MutableList<AddRoundMenuItem>) {
        mAdapter = AddRoundMenuAdapter(options)
        requireView().findViewById<CustomRecyclerView>(ResourceIds.recycler_view).adapter = mAdapter
        // The position, not the item, decides which setting is edited, so the presenter's option
        // list must keep this order.
        mAdapter.onSelect = { position, item ->
            when (position) {
                0 -> {
                    val dialog = EditTextDialogFragment.newInstance(
                        resources.getString(R.string.enter_profile_name), resources.getString(R.string.hint_enter_profile_name),
                        InputType.TYPE_TEXT_FLAG_CAP_WORDS
                    )
                    dialog.show(fragmentManager, EditTextDialogFragment::class.java.simpleName)

                    // The name shown is trimmed, but the presenter receives the text untrimmed.
                    dialog.onConfirm = { text ->
                        applyProfileName(text, item)
                        mPresenter.setProfileName(text)
                    }
                }
                1 -> {
                    val dialog = EditTextDialogFragment.newInstance(
                        resources.getString(R.string.enter_round), resources.getString(R.string.hint_enter_rounds),
                        InputType.TYPE_CLASS_NUMBER
                    )
                    dialog.show(fragmentManager, EditTextDialogFragment::class.java.simpleName)

                    dialog.onConfirm = setOnConfirm@{ text ->

                        try {
                            // Empty or non-numeric text makes parseInt throw, which lands in the
                            // catch and shows the invalid-number message.
                            val value = Integer.parseInt(text)

                            // Accepted range is 1 to 149; for example 0 or 150 shows the error and
                            // returns with the item and presenter unchanged.
                            if (value <= 0 || value >= 150) {

                                showMessage(resources.getString(R.string.error_rounds_cannot_greater))
                                return@setOnConfirm
                            }

                            // The description uses the raw text, so "007" is shown as typed while
                            // the presenter receives 7.
                            applyRounds(text, item)
                            mPresenter.setRounds(Integer.parseInt(text))

                        } catch (e: Exception) {

                            showMessage(resources.getString(R.string.error_invalid_number))


                        }

                    }
                }
                2 -> {

                    val dialog = IntervalDialog.newInstance()
                    dialog.show(fragmentManager, IntervalDialog::class.java.simpleName)
                    // tag is passed as the unit option and interval as the amount, which is how
                    // applyInterval reads them.
                    dialog.onIntervalSelect = { tag, interval ->
                        applyInterval(tag, interval, item) { t -> mPresenter.setDuration(t) }
                    }
                }
                3 -> {
                    val dialog = IntervalDialog.newInstance()
                    dialog.show(fragmentManager, IntervalDialog::class.java.simpleName)
                    // Same flow as duration, but the resulting seconds go to setInterval.
                    dialog.onIntervalSelect = {tag, interval ->
                        applyInterval(tag, interval, item) { t ->  mPresenter.setInterval(t) }
                    }
                }
                4 -> {

                    val dialog = EditTextDialogFragment.newInstance(
                        resources.getString(R.string.enter_number_of_images), resources.getString(R.string.hint_enter_image_to_draw),
                        InputType.TYPE_CLASS_NUMBER
                    )
                    dialog.show(fragmentManager, EditTextDialogFragment::class.java.simpleName)

                    dialog.onConfirm = setOnConfirm@{ text ->

                        try {
                            val value = Integer.parseInt(text)

                            // Same 1 to 149 range as the round count, and it reuses the same error
                            // message.
                            if (value <= 0 || value >= 150) {

                                showMessage(resources.getString(R.string.error_rounds_cannot_greater))
                                return@setOnConfirm
                            }

                            // The description changes only if the presenter accepts the count, so
                            // a rejected value leaves the old text showing.
                            if	(mPresenter.setImageCount(Integer.parseInt(text))) {
                                applyImageCount(text, item)

                            }


                        } catch (e: Exception) {

                            showMessage(resources.getString(R.string.error_invalid_number))


                        }

                    }
                }
            }

        }
    }

    /**
     * Only true changes the title; false leaves whatever title was already set.
     */
    override fun setEditMode(editMode: Boolean) {
        this.editMode = editMode
        if (this.editMode) setToolbarTitle(R.string.activity_title_edit_round)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Required so that onCreateOptionsMenu and onOptionsItemSelected are called for this
        // fragment.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu?, inflater: MenuInflater?) {
        inflater?.inflate(R.menu.menu_add_round, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        when (item?.itemId) {
            // Up, shown as a clear icon, opens a discard warning instead of leaving; leaving
            // happens only through the positive-button handling that DialogShowListener installs.
            android.R.id.home -> {
                if (activity != null) {
                    val builder = AlertDialog.Builder(activity!!)
                    builder.setTitle(R.string.dialog_title_warning)
                    builder.setMessage(R.string.message_discard_changes)
                    builder.setPositiveButton(R.string.ok, OkClickListener)
                    builder.setNegativeButton(R.string.cancel, CancelClickListener)
                    val dialog = builder.create()
                    // The show listener replaces the positive button's click handling, so pressing
                    // it runs DialogShowListener's code instead of OkClickListener.
                    dialog.setOnShowListener(DialogShowListener(activity!!, this))
                    dialog.show()
                }
            }
            R.id.menu_save_round -> {
                // The result is RESULT_OK whatever saveRound does, since it returns nothing to
                // check.
                mPresenter.saveRound()
                if (activity != null) {
                    activity!!.setResult(Activity.RESULT_OK)
                    activity!!.finish()


                }
            }
        }

        // Every item, including unmatched ones, is reported as handled.
        return true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        val toolBar = requireView().findViewById<Toolbar>(ResourceIds.toolbar)
        setToolbar(toolBar)


        // Turns on the up button, whose icon is then replaced with a clear icon.
        enableHomeUpEnabled()

        // The cast throws unless the host is an AppCompatActivity.
        val actionBar = (activity as AppCompatActivity).supportActionBar
        actionBar?.setHomeAsUpIndicator(resources.getDrawable(R.drawable.ic_clear_black_24dp))


        requireView().findViewById<CustomRecyclerView>(ResourceIds.recycler_view).layoutManager = LinearLayoutManager(activity)

        requireView().findViewById<CustomRecyclerView>(ResourceIds.recycler_view).addItemDecoration(
            DividerItemDecoration(activity, DividerItemDecoration.VERTICAL)
        )

        if (activity != null) {
            // Initialises the remote round source with the host activity; this is skipped if the
            // fragment is detached.
            RoundRemoteSource.init(activity!!)
        }

    }

    private fun applyProfileName(text: String, item: AddRoundMenuItem) {
        item.description = text.trim()
        mAdapter.notifyDataSetChanged()
    }

    private fun applyRounds(text: String, item: AddRoundMenuItem) {
        item.description = resources.getString(R.string.fmt_rounds, text)
        mAdapter.notifyDataSetChanged()
    }

    private fun applyImageCount(text: String, item: AddRoundMenuItem) {
        // The text is parsed again so the format receives an Int; it already passed parsing in the
        // caller.
        item.description = resources.getString(R.string.fmt_image_count, Integer.parseInt(text))
        mAdapter.notifyDataSetChanged()
    }

    // option "2" means minutes, "3" hours, anything else seconds; the callback gets seconds
    private fun applyInterval(option: String, text: String, item: AddRoundMenuItem, callback: (Long) -> Unit) {
        // For example, option "2" with text "5" gives 5 × 60000 = 300000 ms.
        val multiplier = when (option) {
            "2" -> 60000
            "3" -> 3600000
            else -> 1000
        }
        val duration = text.toLong() * multiplier
        // The callback then gets 300 whole seconds, while the description is built from the
        // millisecond value.
        callback(duration / 1000)
        item.description = TimeFormatter.formatDuration(duration)
        mAdapter.notifyDataSetChanged()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {

        fun newInstance(): AddRoundFragment {
            return AddRoundFragment()
        }
    }


}
