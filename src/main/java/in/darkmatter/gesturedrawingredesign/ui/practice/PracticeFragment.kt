/*
 * Drives the practice-setup screen. The user picks an image library, a practice mode (session,
 * image or round), a time interval and an image count, and each choice is written into the
 * presenter's session before a run starts. setUpControls makes this fragment the click and
 * checked-change listener for every control and then applies defaults, so all input is routed
 * through onClick and the two onCheckedChanged overloads. setPracticeMode decides which pickers
 * are visible, and onPracticeReady re-reads the account to lock or unlock the start button.
 * Starting exports the session through the presenter, and showExportedPath then opens the slide
 * screen with the exported path.
 */
package `in`.darkmatter.gesturedrawingredesign.ui.practice

import android.annotation.SuppressLint
import android.net.Uri
import android.support.design.button.MaterialButton
import android.support.design.widget.Snackbar
import android.support.v7.view.menu.MenuBuilder
import android.support.v7.widget.AppCompatImageButton
import android.support.v7.widget.AppCompatRadioButton
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import com.darkmat13r.gesturedrawing.R
import `in`.darkmatter.gesturedrawingredesign.MyApplication
import `in`.darkmatter.gesturedrawingredesign.ResourceIds
import `in`.darkmatter.gesturedrawingredesign.model.ModeType
import `in`.darkmatter.gesturedrawingredesign.model.PracticePreference
import `in`.darkmatter.gesturedrawingredesign.util.AccountManager
import `in`.darkmatter.gesturedrawingredesign.util.PracticePreferenceStore
import `in`.darkmatter.gesturedrawingredesign.util.TimeFormatter
import `in`.darkmatter.gesturedrawingredesign.util.UserStore
import `in`.darkmatter.gesturedrawingredesign.util.formatNumber
import `in`.darkmatter.gesturedrawingredesign.util.hide
import `in`.darkmatter.gesturedrawingredesign.util.show
import `in`.darkmatter.gesturedrawingredesign.ui.BaseViewFragment
import `in`.darkmatter.gesturedrawingredesign.ui.GlideApp
import `in`.darkmatter.gesturedrawingredesign.ui.dialog.imagecount.ImageCountDialog
import `in`.darkmatter.gesturedrawingredesign.ui.dialog.interval.IntervalDialog
import `in`.darkmatter.gesturedrawingredesign.ui.dialog.librarysource.LibrarySourceDialog
import `in`.darkmatter.gesturedrawingredesign.ui.round.RoundsDialogFragment
import `in`.darkmatter.gesturedrawingredesign.ui.slide.SlideActivity
import `in`.darkmatter.gesturedrawingredesign.ui.subscription.SubscriptionsActivity
import org.jetbrains.anko.intentFor
import org.jetbrains.anko.startActivity

/**
 * Screen controller for practice setup; it relies on mPresenter.session as the single shared state
 * that every picker writes into. The deprecation suppression covers calls such as
 * resources.getDrawable in onPracticeReady.
 */
@Suppress("DEPRECATION")
class PracticeFragment :
    BaseViewFragment<PracticePresenter>(R.layout.fragment_practice),
    PracticeView, CompoundButton.OnCheckedChangeListener, RadioGroup.OnCheckedChangeListener, View.OnClickListener {

    /**
     * Restores a previously saved preference into the UI. It shows the details panel, copies the
     * saved image list into the session and reloads the library icon. The icon is found by
     * inflating menu_lib_source into a throwaway MenuBuilder, a restricted support API (hence the
     * lint suppression), and looking up the saved item id.
     */
    @SuppressLint("RestrictedApi")
    private fun showSelectedImages(sessionPref: PracticePreference) {
        requireView().findViewById<LinearLayout>(ResourceIds.view_practiceImageDetails).show()
        requireView().findViewById<TextView>(ResourceIds.tv_noLibSelMsg).hide()

        // Only a non-null saved list updates the label and the session; otherwise the session
        // images stay as they were.
        sessionPref.images?.let {
            requireView().findViewById<TextView>(ResourceIds.tv_practiceImagesSource).text =
                resources.getString(
                    R.string.images_selected, it.size.formatNumber()
                )
            mPresenter.session.images = it
        }

        // The icon is resolved only while the fragment is attached to an activity, because the
        // activity's menuInflater is needed.
        sessionPref.imageSrcResId?.let { res ->
            activity?.let {
                val menu = MenuBuilder(it)
                val inflater = it.menuInflater
                inflater.inflate(R.menu.menu_lib_source, menu)
                GlideApp.with(this).loadDrawable(menu.findItem(res).icon)
                    .into(requireView().findViewById<ImageView>(ResourceIds.iv_practiceImagesSource))
            }
        }

    }

    /**
     * Applies a custom image count accepted by the count dialog: it shows the formatted number,
     * switches to the custom row and stores the count in the presenter as a Long.
     */
    private fun showImageCount(numberSelected: Int) {
        requireView().findViewById<TextView>(ResourceIds.tv_practiceCustomImageCount).text =
            resources.getString(R.string.fmt_image_count, numberSelected)
        setCustomImageCountVisible(false)
        mPresenter.setImageId(numberSelected.toLong())
    }
    companion object Factory {
        /**
         * Log tag used by onLibrarySelected.
         */
        private val tag = PracticeFragment::class.java.simpleName
        fun newInstance(): PracticeFragment = PracticeFragment()
    }

    /**
     * Converts picked URIs to strings for the session. With a valid account every URI is kept.
     * Otherwise only the first 25 are kept; for example, 40 picked URIs store 25. In that case a
     * snackbar anchored on the start button explains the limit, and the label written earlier by
     * onLibrarySelected is overwritten with the capped count.
     */
    private fun setSelectedImages(uris: List<Uri>) {
        val list = ArrayList<String>()
        for (uri: Uri in uris) {
            if(AccountManager.isAccountValid()){
                list.add(uri.toString())
            } else {
                if (list.size < 25) {
                    list.add(uri.toString())
                }
            }
        }
        if(!AccountManager.isAccountValid()){
            val button = requireView().findViewById<MaterialButton>(ResourceIds.btn_startPractice)
            val snack = Snackbar.make(
                button,
                R.string.msg_limited_image_access,
                Snackbar.LENGTH_LONG
            )
            snack.show()
            requireView().findViewById<TextView>(ResourceIds.tv_practiceImagesSource).text =
                resources.getString(
                    R.string.images_selected, list.size.formatNumber()
                )
        }
        // This replaces any earlier selection instead of appending to it.
        mPresenter.session.images = list

    }
    /**
     * Handles the three mode radio buttons. onPracticeReady runs before the isChecked test, so the
     * start button's lock state is refreshed on uncheck events as well. Only a checked event
     * switches the mode.
     */
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        onPracticeReady()
        if (!isChecked)
            return
        when (buttonView?.id) {
            R.id.rb_practiceSession -> {
                setPracticeMode(ModeType.SESSION)
            }
            R.id.rb_practiceImages -> {
                setPracticeMode(ModeType.IMAGE)
            }
            R.id.rb_practiceRounds -> {
                setPracticeMode(ModeType.ROUND)
            }
        }

    }

    /**
     * Routes clicks by comparing v with each view looked up from the layout. The first matching
     * branch runs, and a view that matches none is ignored.
     */
    override fun onClick(v: View?) {
        if (v == null)
            return
        when (v) {
            requireView().findViewById<LinearLayout>(ResourceIds.view_practiceLibPick) -> {
                val dialog = LibrarySourceDialog.createInstance()
                // The dialog passes back the chosen menu item and URIs, which flow through
                // onLibrarySelected into setSelectedImages.
                dialog.onPickImages = { item, uris ->
                    onLibrarySelected(item, uris)
                }
                dialog.show(fragmentManager, LibrarySourceDialog::class.java.simpleName)
            }
            requireView().findViewById<LinearLayout>(ResourceIds.view_practiceRoundPick) -> {
                val dialog = RoundsDialogFragment.newInstance()
                dialog.show(fragmentManager, RoundsDialogFragment::class.java.simpleName)
                // The chosen round is stored in the presenter, shown with its name and count, and
                // the dialog is closed from inside its own callback.
                dialog.setOnSelect {
                    mPresenter.setRound(it)
                    requireView().findViewById<TextView>(ResourceIds.tv_practiceRoundName).text =
                        resources.getString(R.string.fmt_round_details, it.name, it.count)
                    dialog.dismiss()
                }
            }
            requireView().findViewById<AppCompatImageButton>(ResourceIds.btn_practiceAddCustomInterval) -> {
                val dialog = IntervalDialog.newInstance()
                // The dialog's two values are passed on unchanged to setCustomInterval as its unit
                // and amount parameters.
                dialog.onIntervalSelect = { t, u ->
                    setCustomInterval(t, u)
                }
                dialog.show(fragmentManager, IntervalDialog::class.java.simpleName)
            }
            requireView().findViewById<AppCompatImageButton>(ResourceIds.btn_practiceRemoveCustomInterval) -> {
                // Returns to the preset interval row with the 30-second default. If cbSecs30 is
                // already checked, setting isChecked again fires no change event, so the explicit
                // setSessionId keeps the presenter in step.
                setCustomIntervalVisible(true)
                mPresenter.setSessionId(30L)
                requireView().findViewById<RadioButton>(ResourceIds.cbSecs30).isChecked = true
            }
            requireView().findViewById<AppCompatImageButton>(ResourceIds.btn_practiceAddCustomImgCount) -> {
                val dialog = ImageCountDialog.newInstance()
                // A custom count is accepted only when images are loaded and 1 <= count <=
                // images.size. For example, with 20 images, 12 is accepted, while 25 or 0 shows
                // the "select more" message.
                dialog.onNumberSelect = {
                    val images = mPresenter.session.images
                    if (images != null) {
                        if (images.size >= it && it > 0) {
                            showImageCount(it)
                        } else {
                            showMessage(resources.getString(R.string.error_msg_select_more_images) )
                        }
                    } else {
                        showMessage(resources.getString(R.string.error_msg_no_selected_images))
                    }
                }
                dialog.show(fragmentManager, ImageCountDialog::class.java.simpleName)
            }
            requireView().findViewById<AppCompatImageButton>(ResourceIds.btn_practiceRemoveCustomImgCount) -> {
                // Returns to the preset count row. Like the interval reset, it stores -1 directly,
                // because re-checking an already checked cbNumAll fires no event.
                setCustomImageCountVisible(true)
                mPresenter.setImageId(-1L)
                requireView().findViewById<RadioButton>(ResourceIds.cbNumAll).isChecked = true
            }
            requireView().findViewById<MaterialButton>(ResourceIds.btn_startPractice) -> {
                // Starting is refused silently only when all three conditions hold: the account is
                // invalid, session mode is not selected, and the application's ready flag is
                // false. If any one of them fails, startPractice runs.
                if (!AccountManager.isAccountValid()
                    && !requireView().findViewById<RadioButton>(ResourceIds.rb_practiceSession).isChecked
                    && !MyApplication.getInstance().ready
                ) {
                    return
                }
                startPractice()
            }
        }
    }

    /**
     * Converts a custom interval into seconds for the presenter. unit "1", "2" and "3" select
     * second, minute and hour multipliers in milliseconds, and any other value falls back to
     * seconds. For example, unit "2" with amount "5" gives 5 * 60000 = 300000 ms, so
     * setSessionId(300). amount must be a decimal integer string, because toLong throws otherwise.
     */
    private fun setCustomInterval(unit: String, amount: String) {
        val multi = when(unit) {
            "1" -> 1000
            "2" -> 60000
            "3" -> 3600000
            else -> 1000
        }
        val interval = amount.toLong() * multi
        mPresenter.setSessionId(interval/1000)
        requireView().findViewById<TextView>(ResourceIds.tv_practiceCustomInterval).text = TimeFormatter.formatDuration(interval)
        setCustomIntervalVisible(false)
    }

    /**
     * true shows the preset interval row and hides the custom row; false does the opposite.
     */
    private fun setCustomIntervalVisible(isVisible: Boolean) {
        if (isVisible) {
            requireView().findViewById<LinearLayout>(ResourceIds.view_practiceCustomInterval).hide()
            requireView().findViewById<LinearLayout>(ResourceIds.view_practiceInterval).show()
        } else {
            requireView().findViewById<LinearLayout>(ResourceIds.view_practiceCustomInterval).show()
            requireView().findViewById<LinearLayout>(ResourceIds.view_practiceInterval).hide()
        }
    }
    /**
     * Same toggle for the image-count rows: true shows the presets and false shows the custom
     * count.
     */
    private fun setCustomImageCountVisible(isVisible: Boolean) {
        if (isVisible) {
            requireView().findViewById<LinearLayout>(ResourceIds.view_practiceCustomImgCount).hide()
            requireView().findViewById<LinearLayout>(ResourceIds.view_practiceImgCount).show()
        } else {
            requireView().findViewById<LinearLayout>(ResourceIds.view_practiceCustomImgCount).show()
            requireView().findViewById<LinearLayout>(ResourceIds.view_practiceImgCount).hide()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * The account may have changed while the user was away, for example after visiting the
     * subscription screen, so the lock state is recomputed on every resume.
     */
    override fun onResume() {
        super.onResume()
        onPracticeReady()
    }
    /**
     * Listeners are registered before the defaults are applied. Checking rb_practiceSession and
     * the preset buttons therefore runs through the handlers, which set the mode and refresh the
     * lock state. The explicit presenter calls cover buttons that were already checked and fire no
     * event.
     */
    override fun setUpControls() {
        requireView().findViewById<LinearLayout>(ResourceIds.view_practiceLibPick).setOnClickListener(this)
        requireView().findViewById<LinearLayout>(ResourceIds.view_practiceRoundPick).setOnClickListener(this)
        requireView().findViewById<AppCompatImageButton>(ResourceIds.btn_practiceAddCustomInterval).setOnClickListener(this)
        requireView().findViewById<AppCompatImageButton>(ResourceIds.btn_practiceAddCustomImgCount).setOnClickListener(this)
        requireView().findViewById<AppCompatImageButton>(ResourceIds.btn_practiceRemoveCustomInterval).setOnClickListener(this)
        requireView().findViewById<AppCompatImageButton>(ResourceIds.btn_practiceRemoveCustomImgCount).setOnClickListener(this)
        requireView().findViewById<MaterialButton>(ResourceIds.btn_startPractice).setOnClickListener(this)

        requireView().findViewById<RadioGroup>(ResourceIds.rbTimeInterval).setOnCheckedChangeListener(this)
        requireView().findViewById<RadioGroup>(ResourceIds.rbImageCount).setOnCheckedChangeListener(this)

        requireView().findViewById<AppCompatRadioButton>(ResourceIds.rb_practiceRounds).setOnCheckedChangeListener(this)
        requireView().findViewById<AppCompatRadioButton>(ResourceIds.rb_practiceImages).setOnCheckedChangeListener(this)
        requireView().findViewById<AppCompatRadioButton>(ResourceIds.rb_practiceSession).setOnCheckedChangeListener(this)

        requireView().findViewById<AppCompatRadioButton>(ResourceIds.rb_practiceSession).isChecked = true
        mPresenter.setSessionId(30L)
        mPresenter.setImageId(-1L)
        requireView().findViewById<RadioButton>(ResourceIds.cbSecs30).isChecked = true
        requireView().findViewById<RadioButton>(ResourceIds.cbNumAll).isChecked = true
        requireView().findViewById<LinearLayout>(ResourceIds.view_practiceImageDetails).hide()
        requireView().findViewById<TextView>(ResourceIds.tv_noLibSelMsg).show()
        setCustomIntervalVisible(true)
        setCustomImageCountVisible(true)
        setPracticeMode(ModeType.SESSION)

        // Restores the last saved preference from tmpCache.tmp when possible. Any exception, such
        // as a missing file, leaves the defaults on screen.
        activity?.let {
            try {
                showSelectedImages(PracticePreferenceStore.loadFromFile(it, "tmpCache.tmp"))
            }catch (e: Exception){}
        }
        requireView().findViewById<MaterialButton>(ResourceIds.btn_buySubs).setOnClickListener {
            requireActivity().startActivity<SubscriptionsActivity>()
        }
    }

    /**
     * Handles the interval and image-count radio groups. The checked button is looked up through
     * the activity, and its tag is read as a number, so every preset button needs a numeric tag.
     */
    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        group?.also {
            if(it == requireView().findViewById<RadioGroup>(ResourceIds.rbTimeInterval)){
                val button = activity?.findViewById<RadioButton>(checkedId)
                button?.let {button ->
                    if (button.isChecked) {
                        // The interval tag value goes to setSessionId unchanged.
                        mPresenter.setSessionId(button.tag.toString().toLong())
                    }
                }
            } else if(it == requireView().findViewById<RadioGroup>(ResourceIds.rbImageCount)){
                val button = activity?.findViewById<RadioButton>(checkedId)
                button?.let { button ->
                    if (button.isChecked) {
                        val selNumImages = button.tag.toString().toLong()
                        // Counts are validated only against a loaded image list; with no images,
                        // the choice is not stored.
                        mPresenter.session.images?.let { images ->
                            val size = images.size
                            // Because && binds tighter than ||, this rejects counts larger than
                            // the list and non-positive counts other than -1. For example, with 10
                            // images, 20 and 0 are rejected, while 5 and -1 are stored. -1 is also
                            // the value stored together with cbNumAll in setUpControls.
                            if (selNumImages > size || selNumImages <= 0 && selNumImages != -1L) {
                                showMessage(resources.getString(R.string.error_msg_select_more_images))
                                // On rejection the selection falls back to cbNumAll. That check
                                // re-enters this listener for cbNumAll, whose handling goes
                                // through the same validation.
                                requireView().findViewById<RadioButton>(ResourceIds.cbNumAll).isChecked =
                                    true
                                button.isChecked = false
                            } else {
                                mPresenter.setImageId(selNumImages)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Callback from LibrarySourceDialog. It shows the details panel, loads the item's icon and
     * records the item's title and id in the session so showSelectedImages can restore them later.
     * The label first shows the full URI count, and setSelectedImages may then overwrite it with a
     * capped count.
     */
    fun onLibrarySelected(item: MenuItem?, uris: List<Uri>) {
        requireView().findViewById<LinearLayout>(ResourceIds.view_practiceImageDetails).show()
        requireView().findViewById<TextView>(ResourceIds.tv_noLibSelMsg).hide()
        GlideApp.with(this).loadDrawable(item?.icon)
            .into(requireView().findViewById<ImageView>(ResourceIds.iv_practiceImagesSource))
        Log.e(Factory.tag, "Menu item ${item?.itemId}")
        requireView().findViewById<TextView>(ResourceIds.tv_practiceImagesSource).text =
            resources.getString(R.string.images_selected, uris.size.formatNumber())
        mPresenter.session.imageSource = item?.title.toString()
        mPresenter.session.imageSrcResId = item?.itemId
        setSelectedImages(uris)
    }

    /**
     * The presenter is updated before the layout. Round mode shows only the round picker. Session
     * mode shows only the interval picker. Image mode shows the interval and count pickers plus
     * the divider. Each branch also sets the matching description text.
     */
    fun setPracticeMode(practiceMode: ModeType){
        mPresenter.setPracticeMode(practiceMode)
        when (practiceMode) {
            ModeType.ROUND -> {
                requireView().findViewById<LinearLayout>(ResourceIds.view_practiceImageCount).hide()
                requireView().findViewById<LinearLayout>(ResourceIds.view_practiceIntervalPick).hide()
                requireView().findViewById<LinearLayout>(ResourceIds.view_practiceRoundPick).show()
                requireView().findViewById<View>(ResourceIds.view_divider).hide()
                requireView().findViewById<TextView>(ResourceIds.tv_practiceModeDesc).text =
                    resources.getString(R.string.desc_round_mode)
            }
            ModeType.SESSION -> {
                requireView().findViewById<LinearLayout>(ResourceIds.view_practiceImageCount).hide()
                requireView().findViewById<LinearLayout>(ResourceIds.view_practiceRoundPick).hide()
                requireView().findViewById<LinearLayout>(ResourceIds.view_practiceIntervalPick).show()
                requireView().findViewById<View>(ResourceIds.view_divider).hide()
                requireView().findViewById<TextView>(ResourceIds.tv_practiceModeDesc).text =
                    resources.getString(R.string.desc_practice_mode)
            }
            ModeType.IMAGE -> {
                requireView().findViewById<LinearLayout>(ResourceIds.view_practiceImageCount).show()
                requireView().findViewById<LinearLayout>(ResourceIds.view_practiceIntervalPick).show()
                requireView().findViewById<LinearLayout>(ResourceIds.view_practiceRoundPick).hide()
                requireView().findViewById<View>(ResourceIds.view_divider).show()
                requireView().findViewById<TextView>(ResourceIds.tv_practiceModeDesc).text =
                    resources.getString(R.string.desc_image_mode)
            }
        }
    }

    /**
     * The random checkbox is read only at start time and copied into the session. Export runs only
     * for a non-empty image list; a null or empty list shows the same "no images" message.
     */
    private fun startPractice() {
        val session = mPresenter.session
        session.isRandom = requireView().findViewById<CheckBox>(ResourceIds.cb_practiceRandom).isChecked
        session.images?.run {
            if (!this.isNullOrEmpty()) {
                // The activity is passed because the presenter performs the export, and
                // showExportedPath is the path back into this fragment.
                mPresenter.exportSession(this@PracticeFragment.activity)
            } else {
                showMessage(resources.getString(R.string.error_msg_no_selected_images))
            }
        } ?: run {
            showMessage(resources.getString(R.string.error_msg_no_selected_images))
        }

    }

    override fun showSession(session: PracticePreference) {

    }

    /**
     * Opens the slide screen and passes the exported path under the key PracticePreference's
     * simple class name.
     */
    override fun showExportedPath(path: String) {
        startActivity(requireActivity().intentFor<SlideActivity>(PracticePreference::class.java.simpleName to path))
    }

    override val tagX: String get() = PracticeFragment::class.java.simpleName

    /**
     * Refreshes the account, then sets the start button and the locked panels. With a valid
     * account, Start is enabled and the locked-round panel is hidden. Without one, round and image
     * modes get a disabled lock-labelled button, session mode keeps Start enabled, and the locked
     * panel is shown. Nothing happens while the fragment is detached.
     */
    override fun onPracticeReady() {
        activity?.let{
            AccountManager.refreshAccount(it)
            if (AccountManager.isAccountValid()) {
                requireView().findViewById<MaterialButton>(ResourceIds.btn_startPractice).icon = null
                requireView().findViewById<MaterialButton>(ResourceIds.btn_startPractice).text =
                    resources.getString(R.string.start)
                requireView().findViewById<MaterialButton>(ResourceIds.btn_startPractice).isEnabled = true
                requireView().findViewById<LinearLayout>(ResourceIds.view_lockedRound).hide()

            } else {
                if (requireView().findViewById<AppCompatRadioButton>(ResourceIds.rb_practiceRounds).isChecked
                    || requireView().findViewById<AppCompatRadioButton>(ResourceIds.rb_practiceImages).isChecked
                ) {
                    requireView().findViewById<MaterialButton>(ResourceIds.btn_startPractice).icon = resources.getDrawable(R.drawable.ic_lock_black_24dp)
                    requireView().findViewById<MaterialButton>(ResourceIds.btn_startPractice).text = resources.getString(R.string.locked)
                    requireView().findViewById<MaterialButton>(ResourceIds.btn_startPractice).isEnabled = false

                } else {
                    requireView().findViewById<MaterialButton>(ResourceIds.btn_startPractice).icon = null
                    requireView().findViewById<MaterialButton>(ResourceIds.btn_startPractice).text = resources.getString(R.string.start)
                    requireView().findViewById<MaterialButton>(ResourceIds.btn_startPractice).isEnabled = true
                }
                requireView().findViewById<LinearLayout>(ResourceIds.view_lockedRound).show()
                // The purchase button says "buy subscription" when a cached user exists and "login
                // to continue" otherwise. Its click always opens SubscriptionsActivity, as wired
                // in setUpControls.
                UserStore.cachedUser?.run {
                    requireView().findViewById<MaterialButton>(ResourceIds.btn_buySubs).text =
                        resources.getString(R.string.buy_subscription)
                }?:run {
                    requireView().findViewById<MaterialButton>(ResourceIds.btn_buySubs).text =
                        resources.getString(R.string.login_to_continue)
                }

            }
        }
    }

}
