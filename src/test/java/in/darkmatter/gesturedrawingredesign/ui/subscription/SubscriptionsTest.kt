/*
 * Robolectric tests of the subscriptions screen with a local API server, where BillingClient's
 * test hooks set the plans and purchases that the store reports. The user session is cleared
 * before and after each test, and the billing hooks are reset after it. Without a user the screen
 * finishes and opens login. With no plans, a billing flow fails with a toast and nothing reaches
 * the server. With one plan and a purchase, tapping the plan sends the user's email, order id and
 * purchase token to the server.
 */
package `in`.darkmatter.gesturedrawingredesign.ui.subscription

import android.support.v7.widget.RecyclerView
import apiserver.ApiServer
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails
import com.darkmat13r.gesturedrawing.R
import `in`.darkmatter.gesturedrawingredesign.data.remote.BillingApi
import `in`.darkmatter.gesturedrawingredesign.model.User
import `in`.darkmatter.gesturedrawingredesign.startApiServer
import `in`.darkmatter.gesturedrawingredesign.ui.auth.login.LoginActivity
import `in`.darkmatter.gesturedrawingredesign.util.UserStore
import `in`.darkmatter.gesturedrawingredesign.waitUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class SubscriptionsTest {

    /**
     * lateinit, because setUp starts a server before every test.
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
        // Clears the plans and purchases set through testPlans and testPurchases, so they do not
        // carry into the next test.
        BillingClient.testReset()
        server.stop()
        UserStore.clearSession(context)
    }

    /**
     * The user is saved and loaded into the cache, and only then is BillingApi reset, so the api
     * it builds next comes after the user is in place.
     */
    private fun signIn() {
        UserStore.saveUser(context, User("Ada Lovelace", "ada@example.com", "token-ada"))
        UserStore.loadUser(context)
        BillingApi.resetApi()
    }

    /**
     * The list holds one row besides the plans, at position 0, so it is subtracted and a result of
     * 0 means no plans.
     */
    private fun plans(activity: SubscriptionsActivity) =
        activity.findViewById<RecyclerView>(R.id.recycler_view).adapter!!.itemCount - 1

    @Test
    fun subscriptionsNeedASignedInUser() {
        // create alone is enough for the screen to finish and open login.
        val activity = Robolectric.buildActivity(SubscriptionsActivity::class.java).create().get()
        assertTrue(activity.isFinishing)
        assertEquals(LoginActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun theStoreAnswersUnpaid() {
        signIn()
        val activity = Robolectric.buildActivity(SubscriptionsActivity::class.java).setup().get()
        waitUntil { activity.findViewById<RecyclerView>(R.id.recycler_view).adapter != null }
        // Without testPlans the store lists nothing, so no plan rows appear.
        assertEquals(0, plans(activity))
        val fragment = activity.supportFragmentManager.fragments.single() as SubscriptionsFragment
        // launchBillingFlow is called directly with an SKU that holds only a product id.
        fragment.launchBillingFlow(SkuDetails("""{"productId":"in.darkmatter.gestures.pro.monthly"}"""))
        waitUntil { ShadowToast.getTextOfLatestToast() == "Billing is unavailable" }
        // The failed flow must not record any purchase on the server.
        assertTrue(server.purchases().isEmpty())
    }

    @Test
    fun buyingAPlanSendsItsOrderToTheServer() {
        signIn()
        val sku = "in.darkmatter.gestures.pro.monthly"
        BillingClient.testPlans(listOf(SkuDetails(
            """{"productId":"$sku","title":"Monthly","description":"All modes","price":"1.99","price_currency_code":"USD","type":"subs"}""")))
        BillingClient.testPurchases(listOf(Purchase(
            """{"orderId":"order-7","productId":"$sku","purchaseToken":"token-7"}""", "signature")))
        val activity = Robolectric.buildActivity(SubscriptionsActivity::class.java).setup().get()
        waitUntil { plans(activity) == 1 }
        val list = activity.findViewById<RecyclerView>(R.id.recycler_view)
        // Measured and laid out by hand at 1000 by 2000 px, so that the plan row at position 1
        // gets a view holder to click.
        list.measure(0, 0)
        list.layout(0, 0, 1000, 2000)
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        waitUntil { server.purchases().isNotEmpty() }
        // The server records the signed-in user's email, then the order id and the purchase token
        // taken from the purchase JSON.
        assertEquals(listOf("ada@example.com", "order-7", "token-7"), server.purchases().single().toList())
    }
}
