/*
 * Runs a full-screen slideshow that keeps the screen on, hosting SlideFragment. The practice
 * settings are read from a file named by the launching intent. The settings' mode value picks a
 * session, image-timer or round presenter for that fragment. Back presses, including the toolbar
 * Home button, go to the chosen presenter.
 */
package `in`.darkmatter.gesturedrawingredesign.ui.slide

import android.os.Bundle
import android.view.MenuItem
import android.view.Window
import android.view.WindowManager
import android.widget.Toast
import `in`.darkmatter.gesturedrawingredesign.model.ModeType
import `in`.darkmatter.gesturedrawingredesign.model.PracticePreference
import `in`.darkmatter.gesturedrawingredesign.ui.SingleFragmentActivity
import `in`.darkmatter.gesturedrawingredesign.ui.slide.presenter.BaseSlidePresenter
import `in`.darkmatter.gesturedrawingredesign.ui.slide.presenter.RoundSlidePresenter
import `in`.darkmatter.gesturedrawingredesign.ui.slide.presenter.SessionSlidePresenter
import `in`.darkmatter.gesturedrawingredesign.ui.slide.presenter.TimerSlidePresenter
import `in`.darkmatter.gesturedrawingredesign.util.PracticePreferenceStore

class SlideActivity : SingleFragmentActivity<SlideFragment>() {

    private var slidePresenter: BaseSlidePresenter? = null


    companion object {}

    override fun initPresenter(view: SlideFragment) {
        // The intent extra is keyed by PracticePreference's simple class name, and its value names
        // the stored settings file.
        val setting = PracticePreferenceStore.loadFromFile(this, intent.getStringExtra(PracticePreference::class.java.simpleName))
        val type = setting.modeType
        if(type == ModeType.SESSION.value) {
            slidePresenter = SessionSlidePresenter(view, setting)
        } else if(type == ModeType.IMAGE.value) {
            slidePresenter = TimerSlidePresenter(view, setting)
        } else if(type == ModeType.ROUND.value) {
            slidePresenter = RoundSlidePresenter(view, setting)
        } else {
            // For an unknown mode, slidePresenter stays null, so back presses do nothing until the
            // activity finishes.
            Toast.makeText(this, "Invalid mode", Toast.LENGTH_SHORT).show()
            finish()
        }
    }

    override fun initialFrag(): SlideFragment {
        return SlideFragment.createFragment()
    }

    override fun getTag(): String {
        return SlideFragment::class.java.simpleName
    }


    /**
     * super is not called, so the activity only closes if the presenter ends it.
     */
    override fun onBackPressed() {
        slidePresenter?.handleBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Window features must be requested before content is added, so these calls come before
        // super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN)
        super.onCreate(savedInstanceState)

    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {

        val id = item?.itemId

        if (id == android.R.id.home) {
            onBackPressed()
        }

        // Every menu item counts as handled, whether or not it is Home.
        return true
    }


    override fun onPause() {
        super.onPause()
    }
}
