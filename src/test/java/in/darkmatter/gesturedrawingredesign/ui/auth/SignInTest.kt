/*
 * Covers log-in, registration, Google sign-in and password reset against a local API server
 * started for each test. The stored session is cleared before and after every test, so no test
 * sees another's user. Extension helpers type into TextInputLayouts and tap views. Results are
 * read from UserStore.cachedUser, the latest toast or dialog, the next started activity, and
 * records the server keeps of device tokens and practice sessions. Server answers arrive off the
 * main thread, so the checks poll with waitUntil.
 */
package `in`.darkmatter.gesturedrawingredesign.ui.auth

import android.app.Activity
import android.content.Intent
import android.support.design.widget.TextInputLayout
import android.view.View
import android.widget.TextView
import apiserver.ApiServer
import com.darkmat13r.gesturedrawing.R
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.common.api.Status
import `in`.darkmatter.gesturedrawingredesign.data.remote.BillingApi
import `in`.darkmatter.gesturedrawingredesign.data.remote.ModeApi
import `in`.darkmatter.gesturedrawingredesign.model.User
import `in`.darkmatter.gesturedrawingredesign.startApiServer
import `in`.darkmatter.gesturedrawingredesign.ui.auth.login.LoginActivity
import `in`.darkmatter.gesturedrawingredesign.ui.auth.register.RegisterActivity
import `in`.darkmatter.gesturedrawingredesign.ui.auth.reset.ResetPasswordActivity
import `in`.darkmatter.gesturedrawingredesign.ui.main.MainActivity
import `in`.darkmatter.gesturedrawingredesign.util.UserStore
import `in`.darkmatter.gesturedrawingredesign.waitUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class SignInTest {

    /**
     * Assigned in setUp and stopped in tearDown.
     */
    private lateinit var server: ApiServer
    private val context = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        UserStore.clearSession(context)
        server = startApiServer()
    }

    @After
    fun tearDown() {
        server.stop()
        UserStore.clearSession(context)
    }

    /**
     * Writes into the EditText inside the layout. The !! throws if the layout has no edit field.
     */
    private fun Activity.type(id: Int, text: String) =
        findViewById<TextInputLayout>(id).editText!!.setText(text)

    private fun Activity.tap(id: Int) = findViewById<View>(id).performClick()

    /**
     * Consumes the next started activity from the shadow's queue. Returns null when no activity
     * was started.
     */
    private fun startedActivity(activity: Activity): String? =
        shadowOf(activity).nextStartedActivity?.component?.className

    @Test
    fun logInStoresTheUserAndOpensTheMainScreen() {
        // the main screen's validation has built the account API while no one was signed in
        BillingApi.resetApi()
        val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        activity.type(R.id.til_loginUsername, "ada@example.com")
        activity.type(R.id.til_loginPassword, "secret1")
        activity.tap(R.id.btn_login)
        // The session is saved asynchronously after the server answers, so the test waits for the
        // cached user before checking its token.
        waitUntil { UserStore.cachedUser != null }
        assertEquals("token-ada", UserStore.cachedUser!!.accessToken)
        assertEquals(MainActivity::class.java.name, startedActivity(activity))
        // the device token is recorded for the user who signed in
        waitUntil("device token") { server.deviceTokens().any { it[0] == "ada@example.com" } }
    }

    @Test
    fun logInRefusalsAndFormErrors() {
        val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        activity.type(R.id.til_loginUsername, "ada@example.com")
        activity.type(R.id.til_loginPassword, "wrong")
        activity.tap(R.id.btn_login)
        // A wrong password reaches the server, and its refusal shows as a toast.
        waitUntil { ShadowToast.getTextOfLatestToast() == "Invalid email or password." }

        // Clears earlier toasts so the null check below sees only toasts raised after this point.
        ShadowToast.reset()
        activity.type(R.id.til_loginUsername, "not an email")
        activity.tap(R.id.btn_login)
        // A malformed address is caught on the form and shown as a field error.
        assertEquals("Invalid email address", activity.findViewById<TextInputLayout>(R.id.til_loginUsername).error)
        activity.type(R.id.til_loginUsername, "")
        activity.type(R.id.til_loginPassword, "")
        activity.tap(R.id.btn_login)
        assertEquals("Field is required", activity.findViewById<TextInputLayout>(R.id.til_loginPassword).error)
        // After the pause there is no refusal toast and no cached user, so the two rejected forms
        // produced no sign-in.
        Thread.sleep(300)
        assertNull(ShadowToast.getTextOfLatestToast())
        assertNull(UserStore.cachedUser)
    }

    @Test
    fun aStoredUserGoesStraightToTheMainScreen() {
        // With a user already saved, the login screen opens the main screen as soon as it starts.
        UserStore.saveUser(context, User("Ada", "ada@example.com", "token-ada"))
        val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        assertEquals(MainActivity::class.java.name, startedActivity(activity))
    }

    @Test
    fun googleSignInSendsTheAccountAndShowsTheRefusal() {
        val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        // the sign-in button passes the taps of the button inside it on
        activity.findViewById<android.view.ViewGroup>(R.id.signInWithGoogle).getChildAt(0).performClick()
        // The recorded request keeps its request code, so receiveResult can deliver the answer
        // back to the activity.
        val request = shadowOf(activity).nextStartedActivityForResult
        // Builds a successful sign-in result carrying an account parsed from JSON, under the extra
        // keys used here.
        val result = Intent()
            .putExtra("googleSignInAccount", GoogleSignInAccount.zaa(
                """{"id":"1","tokenId":"id-token","email":"ada@example.com","expirationTime":"0","grantedScopes":[],"obfuscatedIdentifier":"x"}"""))
            .putExtra("googleSignInStatus", Status.RESULT_SUCCESS)
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, result)
        waitUntil { ShadowToast.getTextOfLatestToast() == "Social sign-in is not available." }
    }

    @Test
    fun registerStoresTheNewUserOrShowsTheServersMessage() {
        BillingApi.resetApi()
        // the practice API is in use before the sign-in (its answer does not matter here)
        runCatching { ModeApi.saveMode(1, "session").blockingFirst() }
        val activity = Robolectric.buildActivity(RegisterActivity::class.java).setup().get()
        activity.type(R.id.til_registerName, "Grace")
        activity.type(R.id.til_registerEmail, "ada@example.com")
        activity.type(R.id.til_registerPassword, "pw")
        activity.tap(R.id.btn_register)
        // The first attempt uses an address the server already holds, and the server's message
        // shows as a toast.
        waitUntil { ShadowToast.getTextOfLatestToast() == "The email has already been taken." }

        // Only the email changes. Name and password stay in the form from the first attempt.
        activity.type(R.id.til_registerEmail, "grace@example.com")
        activity.tap(R.id.btn_register)
        waitUntil { UserStore.cachedUser != null }
        assertEquals("Grace", UserStore.cachedUser!!.name)
        assertEquals(MainActivity::class.java.name, startedActivity(activity))
        waitUntil("device token") { server.deviceTokens().any { it[0] == "grace@example.com" } }
        // later requests carry the new user's token
        ModeApi.saveMode(1, "session").blockingFirst()
        assertEquals(listOf("grace@example.com", "1", "session"), server.practiceSessions().last().toList())
    }

    @Test
    fun resetPasswordShowsSuccessOrError() {
        val activity = Robolectric.buildActivity(ResetPasswordActivity::class.java).setup().get()
        activity.type(R.id.til_rpUsername, "nobody@example.com")
        activity.tap(R.id.btn_rp)
        // The dialog appears only after the server answers, so the test polls for it.
        waitUntil { ShadowDialog.getLatestDialog() is android.app.AlertDialog }
        val error = ShadowDialog.getLatestDialog() as android.app.AlertDialog
        assertEquals("We can't find a user with that email address.",
            error.findViewById<TextView>(android.R.id.message).text.toString())
        // The error dialog is dismissed, and the next wait also compares identity, so the success
        // dialog is not mistaken for this one.
        error.dismiss()

        activity.type(R.id.til_rpUsername, "ada@example.com")
        activity.tap(R.id.btn_rp)
        waitUntil { ShadowDialog.getLatestDialog().let { it is android.app.AlertDialog && it != error } }
        val success = ShadowDialog.getLatestDialog() as android.app.AlertDialog
        assertEquals("A password reset link has been sent to your email.",
            success.findViewById<TextView>(android.R.id.message).text.toString())
    }
}
