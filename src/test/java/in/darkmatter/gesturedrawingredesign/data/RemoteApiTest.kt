package `in`.darkmatter.gesturedrawingredesign.data

import apiserver.ApiServer
import `in`.darkmatter.gesturedrawingredesign.data.remote.AuthApi
import `in`.darkmatter.gesturedrawingredesign.data.remote.BillingApi
import `in`.darkmatter.gesturedrawingredesign.data.remote.ImageApi
import `in`.darkmatter.gesturedrawingredesign.data.remote.LibraryRemoteSource
import `in`.darkmatter.gesturedrawingredesign.data.remote.ModeApi
import `in`.darkmatter.gesturedrawingredesign.model.User
import `in`.darkmatter.gesturedrawingredesign.util.UserStore
import `in`.darkmatter.gesturedrawingredesign.startApiServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class RemoteApiTest {

    private lateinit var server: ApiServer
    private val context = RuntimeEnvironment.getApplication()

    @Before
    fun startServer() {
        server = startApiServer()
    }

    @After
    fun stopServer() {
        server.stop()
        // Clears the stored user and account answer so one test's sign-in cannot carry into the
        // next.
        UserStore.clearSession(context)
    }

    private fun signIn(user: User) {
        UserStore.saveUser(context, user)
        UserStore.loadUser(context)
        // The reset comes after the user is saved and loaded. The purchase test relies on it: a
        // second signIn with a known token turns the 401 into 200.
        BillingApi.resetApi()
        ModeApi.resetApi()
    }

    @Test
    fun signInRegisterAndResetPassword() {
        // Only the seeded password signs this user in. A wrong one comes back as a normal answer
        // with error set and a message, not as an HTTP failure.
        val user = AuthApi.signIn("ada@example.com", "secret1").blockingFirst()
        assertFalse(user.error)
        assertEquals("token-ada", user.result!!.accessToken)
        val wrong = AuthApi.signIn("ada@example.com", "nope").blockingFirst()
        assertTrue(wrong.error)
        assertEquals("Invalid email or password.", wrong.message)

        val registered = AuthApi.register("Grace", "grace@example.com", "pw").blockingFirst()
        assertEquals("Grace", registered.result!!.name)
        // Registering the same email a second time gives the taken-email message.
        assertEquals("The email has already been taken.",
            AuthApi.register("Grace", "grace@example.com", "pw").blockingFirst().message)

        assertFalse(AuthApi.requestPasswordReset("ada@example.com").blockingFirst().error)
        assertTrue(AuthApi.requestPasswordReset("nobody@example.com").blockingFirst().error)
        assertTrue(AuthApi.signInWithGoogle("id-token").blockingFirst().error)
    }

    @Test
    fun accountValidationAndPurchaseRecords() {
        signIn(User("Ada", "ada@example.com", "unknown-token"))
        // An unrecognised token is read as HTTP 401 from the Response code, not from a body flag.
        assertEquals(401, BillingApi.validatePurchases().blockingFirst().code())

        signIn(User("Ada", "ada@example.com", "token-ada"))
        val answer = BillingApi.validatePurchases().blockingFirst()
        assertEquals(200, answer.code())
        assertEquals("none", answer.body()!!.result!!.subscription)

        BillingApi.acknowledgePurchase("order-1", "purchase-1").blockingFirst()
        BillingApi.registerFirebaseToken("device-1").blockingFirst()
        // A purchase record holds the email, order id and purchase id, in that order; single fails
        // unless exactly one record was stored.
        assertEquals(listOf("ada@example.com", "order-1", "purchase-1"), server.purchases().single().toList())
        // Index 1 of the device record is the token itself.
        assertEquals("device-1", server.deviceTokens().single()[1])
    }

    @Test
    fun onlineLibrariesPosesAndPracticeRecords() {
        val libraries = LibraryRemoteSource.loadLibraries("remote").blockingFirst()
        assertEquals(listOf("Figures", "Hands", "Faces"), libraries.map { it.name })
        val images = LibraryRemoteSource.loadImages(libraries[1].id!!, "remote").blockingFirst()
        assertEquals(3, images.size)
        assertTrue(images[0].url!!.endsWith("/images/hand-open.png"))

        // Categories and poses both page at 5: the first page has 5 items and a next URL, and the
        // next page holds the remaining 2.
        val firstPage = ImageApi.fetchCategories().blockingFirst().result!!
        assertEquals(5, firstPage.data.size)
        val lastPage = ImageApi.fetchLinkedItems(firstPage.nextPageUrl!!).blockingFirst().result!!
        assertEquals(listOf("Hands", "Feet"), lastPage.data.map { it.name })
        // A null nextPageUrl marks the last page.
        assertNull(lastPage.nextPageUrl)
        val poses = ImageApi.fetchItem(1).blockingFirst().result!!
        assertEquals(5, poses.data.size)
        assertEquals(2, ImageApi.fetchDetail(poses.nextPageUrl!!).blockingFirst().result!!.data.size)

        signIn(User("Ada", "ada@example.com", "token-ada"))
        assertFalse(ModeApi.saveMode(1, "session").blockingFirst().error)
        // A practice session record holds the email, the mode id as a string, and the mode name.
        assertEquals(listOf("ada@example.com", "1", "session"), server.practiceSessions().single().toList())
    }
}
