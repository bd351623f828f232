/*
 * Robolectric tests of the main screen against a local API server started before each test and
 * stopped after it. They check that the bottom navigation, the pager and the action bar title stay
 * in step, that menu items open screens, and how AccountManager's check on resume and on refresh
 * reacts to known, unknown and unreachable server answers. The account tab is checked both signed
 * out and signed in, including logout and the pages restored afterwards. UserStore's session is
 * cleared around every test, so a user saved by one test never reaches the next.
 */
package `in`.darkmatter.gesturedrawingredesign.ui.main

import android.os.Looper
import android.support.design.widget.BottomNavigationView
import android.support.v4.view.ViewPager
import android.support.v7.app.AlertDialog
import android.support.v7.app.AppCompatActivity
import android.view.View
import android.widget.TextView
import apiserver.ApiServer
import com.darkmat13r.gesturedrawing.R
import `in`.darkmatter.gesturedrawingredesign.model.AccountResponse
import `in`.darkmatter.gesturedrawingredesign.model.User
import `in`.darkmatter.gesturedrawingredesign.startApiServer
import `in`.darkmatter.gesturedrawingredesign.ui.AboutActivity
import `in`.darkmatter.gesturedrawingredesign.ui.auth.login.LoginActivity
import `in`.darkmatter.gesturedrawingredesign.ui.auth.register.RegisterActivity
import `in`.darkmatter.gesturedrawingredesign.ui.account.AccountFragment
import `in`.darkmatter.gesturedrawingredesign.ui.preference.SettingsActivity
import `in`.darkmatter.gesturedrawingredesign.util.AccountManager
import `in`.darkmatter.gesturedrawingredesign.util.SessionTimer
import `in`.darkmatter.gesturedrawingredesign.util.UserStore
import `in`.darkmatter.gesturedrawingredesign.waitUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class MainScreenTest {

    /**
     * Nullable so that a test can stop the server itself and clear the field, leaving tearDown
     * with nothing to stop again.
     */
    private var server: ApiServer? = null
    private val context = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        // Clearing first means that each test starts signed out unless it calls signIn.
        UserStore.clearSession(context)
        server = startApiServer()
    }

    @After
    fun tearDown() {
        server?.stop()
        UserStore.clearSession(context)
    }

    /**
     * Saves a user with the given token; the tests rely on the server accepting token-ada and
     * rejecting unknown-token.
     */
    private fun signIn(token: String) {
        UserStore.saveUser(context, User("Ada Lovelace", "ada@example.com", token))
    }

    /**
     * setup runs create, start and resume, so the resume-time account check has already begun when
     * this returns.
     */
    private fun open() = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    /**
     * Takes the next started activity off the queue, so each call consumes one launch; null when
     * nothing was started.
     */
    private fun AppCompatActivity.started() = shadowOf(this).nextStartedActivity?.component?.className

    @Test
    fun tabsMoveTogetherWithTheirTitlesAndTheMenuOpensScreens() {
        val activity = open()
        val pager = activity.findViewById<ViewPager>(R.id.frag_container)
        val navigation = activity.findViewById<BottomNavigationView>(R.id.navigation)
        assertEquals(0, pager.currentItem)
        assertEquals("Practice", activity.supportActionBar!!.title)

        // Sync runs both ways: choosing a navigation item moves the pager, moving the pager
        // selects the item, and the title follows either.
        navigation.selectedItemId = R.id.navigation_library
        assertEquals(1, pager.currentItem)
        assertEquals("Libraries", activity.supportActionBar!!.title)
        pager.currentItem = 2
        assertEquals(R.id.navigation_3d, navigation.selectedItemId)
        assertEquals("3D Poses", activity.supportActionBar!!.title)
        navigation.selectedItemId = R.id.navigation_account
        assertEquals(3, pager.currentItem)
        assertEquals("Account", activity.supportActionBar!!.title)

        // Each menu click is followed by started(), which consumes exactly that launch before the
        // next click.
        shadowOf(activity).clickMenuItem(R.id.action_settings)
        assertEquals(SettingsActivity::class.java.name, activity.started())
        shadowOf(activity).clickMenuItem(R.id.action_about)
        assertEquals(AboutActivity::class.java.name, activity.started())
    }

    @Test
    fun theAccountIsValidatedOnResumeAndByRefresh() {
        signIn("token-ada")
        val activity = open()
        // The elvis binds tighter than the comparison, so no answer yet counts as 0; a lastChecked
        // above zero shows that the resume check has returned.
        waitUntil { AccountManager.getAccountResponse()?.lastChecked ?: 0L > 0L }
        // The server answers subscription none for this token, and isAccountValid is false for it.
        assertEquals("none", AccountManager.getAccountResponse()!!.subscription)
        assertFalse(AccountManager.isAccountValid())

        // An expired answer is stored first; the wait passes only once a fresh server answer of
        // none has replaced it, after refreshAccount and the refresh menu item.
        AccountManager.saveAccount(context, AccountResponse("expired"))
        AccountManager.refreshAccount(context)
        shadowOf(activity).clickMenuItem(R.id.action_refresh)
        waitUntil { AccountManager.getAccountResponse()!!.subscription == "none" }
    }

    @Test
    fun anUnknownTokenSendsTheUserToLogin() {
        // The server rejects this token, so the cached user is dropped and the login screen is
        // opened.
        signIn("unknown-token")
        val activity = open()
        waitUntil { UserStore.cachedUser == null }
        assertEquals(LoginActivity::class.java.name, activity.started())
    }

    @Test
    fun withTheServerDownTheLastStoredAnswerIsUsed() {
        // Stopping the server before the screen opens makes the account check fail to reach it.
        server!!.stop()
        server = null
        signIn("token-ada")
        // The stored invalid_local_time answer is what the screen falls back to, and it must show
        // the msg_invalid_date_time dialog.
        AccountManager.saveAccount(context, AccountResponse("invalid_local_time"))
        open()
        waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        assertEquals(context.getString(R.string.msg_invalid_date_time),
            ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message).text.toString())
    }

    @Test
    fun theAccountTabSignedOutAndSignedIn() {
        // With no user, the account tab shows the login view, whose two buttons open login and
        // register.
        var activity = open()
        activity.findViewById<BottomNavigationView>(R.id.navigation).selectedItemId = R.id.navigation_account
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.login_view).visibility)
        activity.findViewById<View>(R.id.btn_login).performClick()
        assertEquals(LoginActivity::class.java.name, activity.started())
        activity.findViewById<View>(R.id.btn_register).performClick()
        assertEquals(RegisterActivity::class.java.name, activity.started())

        signIn("token-ada")
        // 3,723,000 ms is 3,723 s, that is 1 h 2 min 3 s, which is shown as 1, 2 and 3 below.
        SessionTimer.addSessionTime(context, 3_723_000)
        // The controller is kept so that the activity can be read again from it after logout.
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        activity = controller.get()
        // every page is alive when the account tab is reached from the others
        activity.findViewById<BottomNavigationView>(R.id.navigation).selectedItemId = R.id.navigation_library
        // Idling the main looper runs the pending page work before the account tab is chosen.
        shadowOf(Looper.getMainLooper()).idle()
        activity.findViewById<BottomNavigationView>(R.id.navigation).selectedItemId = R.id.navigation_account
        assertEquals("Ada Lovelace", activity.findViewById<TextView>(R.id.tv_accountName).text)
        assertEquals(listOf("1", "2", "3"), listOf(R.id.tv_timeSpentHours, R.id.tv_timeSpentMinutes, R.id.tv_timeSpentSec)
            .map { activity.findViewById<TextView>(it).text.toString() })
        assertFalse(activity.findViewById<View>(R.id.switch_enableDarkTheme).isEnabled)

        // Logout clears both the cached user and the stored one: loading from storage again still
        // yields null.
        activity.findViewById<View>(R.id.btn_accLogout).performClick()
        assertNull(UserStore.cachedUser)
        UserStore.loadUser(context)
        assertNull(UserStore.cachedUser)
        // the screen comes back signed out, its restored pages working
        shadowOf(Looper.getMainLooper()).idle()
        activity = controller.get()
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.login_view).visibility)
        // the restored pages are the main screen's own, not the activity's
        assertTrue(activity.supportFragmentManager.fragments.none { it is AccountFragment })
        // Fails on !! if no fragment was restored under the MainFragment tag.
        assertTrue(activity.supportFragmentManager.findFragmentByTag("MainFragment")!!
            .childFragmentManager.fragments.any { it is AccountFragment })
    }
}
