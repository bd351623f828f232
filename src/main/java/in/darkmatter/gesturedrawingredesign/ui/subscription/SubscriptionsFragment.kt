/*
 * Fragment that sells subscriptions through the Play billing client. setupViews, which the
 * presenter's subscribe calls, installs an empty adapter and opens the billing connection. A
 * successful setup queries four subscription SKUs, and the result replaces the adapter with one
 * whose rows launch the purchase flow. Purchase updates go to the presenter, which calls back
 * showPurchaseSuccess or showMessage.
 */
package `in`.darkmatter.gesturedrawingredesign.ui.subscription

import android.app.AlertDialog
import android.content.Intent
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.Toolbar
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import com.darkmat13r.gesturedrawing.R
import `in`.darkmatter.gesturedrawingredesign.ResourceIds
import `in`.darkmatter.gesturedrawingredesign.util.BillingMessages
import `in`.darkmatter.gesturedrawingredesign.ui.BaseListFragment
import `in`.darkmatter.gesturedrawingredesign.ui.main.MainActivity
import `in`.darkmatter.gesturedrawingredesign.ui.widget.CustomRecyclerView

class SubscriptionsFragment : BaseListFragment<PurchasePresenter, PlansAdapter>(R.layout.fragment_subscriptions), SubscriptionView, PurchasesUpdatedListener{

    /**
     * Assigned only inside buildBillingClient, and only when the fragment has an activity.
     * querySkuDetails, launchBillingFlow and onDestroyView all use it.
     */
    private lateinit var billingClient: BillingClient

    companion object{
        fun newInstance() = SubscriptionsFragment()
    }

    override fun setupViews() {
        val toolbar = requireView().findViewById<Toolbar>(ResourceIds.toolbar)
        setToolbar(toolbar)
        setToolbarTitle("")
        enableHomeUpEnabled()
        val recyclerView = requireView().findViewById<CustomRecyclerView>(ResourceIds.recycler_view)
        recyclerView.layoutManager = LinearLayoutManager(activity)
        // A placeholder until querySkuDetails delivers plans. With no plans, it holds only the
        // header row.
        val plansAdapter = PlansAdapter(activity, mutableListOf())
        adapter = plansAdapter
        buildBillingClient()
        requireView().findViewById<CustomRecyclerView>(ResourceIds.recycler_view).isNestedScrollingEnabled = false
        requireView().findViewById<SwipeRefreshLayout>(ResourceIds.swipe_refresh_layout).isEnabled = false
        requireView().findViewById<SwipeRefreshLayout>(ResourceIds.swipe_refresh_layout).isRefreshing = false
    }

    fun buildBillingClient(){
        activity?.let {
            billingClient = BillingClient.newBuilder(it).setListener(this).build()
            billingClient.startConnection(object : BillingClientStateListener {
                override fun onBillingSetupFinished(billingResponseCode: Int) {
                    // Only a 0 response code leads to the product query. Every other code is
                    // turned into a user message.
                    if (billingResponseCode == 0) {
                        querySkuDetails()
                        return
                    }
                    showMessage(BillingMessages.describeResponseCode(billingResponseCode))
                }

                override fun onBillingServiceDisconnected() {
                    // The lost connection is only reported, and no reconnect is attempted here.
                    showMessage("Billing service disconnected")
                }
            })
        }
    }

    fun showPlans(plans: List<SkuDetails>){
        // Each result creates a fresh adapter rather than updating the placeholder.
        adapter = PlansAdapter(activity, plans)
        requireView().findViewById<CustomRecyclerView>(ResourceIds.recycler_view).adapter = adapter
        adapter.setOnSelectPlan{plan: SkuDetails -> launchBillingFlow(plan) }
        requireView().findViewById<CustomRecyclerView>(ResourceIds.recycler_view).showList()
    }


    override fun showPurchaseSuccess() {
        // isActive gates the dialog, so no dialog is built when it is false.
        if (isActive) {
            AlertDialog.Builder(activity).apply {
                setTitle(R.string.success)
                setMessage(R.string.msg_subscription_puchased)
                setCancelable(false)
                setPositiveButton(R.string.ok) { dialog, id ->
                    // Restart the app at the main screen with a fresh task
                    val intent = Intent(requireActivity(), MainActivity::class.java).apply {
                        // Together these flags start MainActivity in a new task and clear the old
                        // one, so Back does not return here.
                        addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                        addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    }
                    startActivity(intent)
                }
            }.show()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        billingClient.endConnection()
    }

    override fun onPurchasesUpdated(responseCode: Int, purchases: MutableList<Purchase>?) {
        // An OK code with a null list falls to the else branch and shows the message for the OK
        // code.
        if (responseCode == BillingClient.BillingResponse.OK && purchases != null) {
            for (purchase in purchases) {
                storePurchase(purchase)
            }
        } else {
            showMessage(BillingMessages.describeResponseCode(responseCode))
        }
    }

    fun querySkuDetails() {
        val skuList = ArrayList<String>()
        skuList.add("in.darkmatter.gestures.pro.monthly")
        skuList.add("in.darkmatter.gestures.pro.quarterly")
        skuList.add("in.darkmatter.gestures.pro.halfyearly")
        skuList.add("in.darkmatter.gestures.pro.yearly")
        // The indicator is only switched on while active, but the callback below turns it off in
        // both branches.
        if(isActive){
            setLoadingIndicator(true)
        }
        val params = SkuDetailsParams.newBuilder().apply {
            setSkusList(skuList).setType(BillingClient.SkuType.SUBS)
        }
        billingClient.querySkuDetailsAsync(params.build()) { responseCode, detailsList ->
                if (responseCode == BillingClient.BillingResponse.OK) {
                    setLoadingIndicator(false)
                    // detailsList goes straight to showPlans, which builds the rows from it.
                    showPlans(detailsList)
                } else {
                    setLoadingIndicator(false)
                    showMessage(BillingMessages.describeResponseCode(responseCode))
                }
            }
    }

    fun launchBillingFlow(item: SkuDetails) {
        // The SUBS type matches the type used in the SKU query.
        val flowParams = BillingFlowParams.newBuilder()
            .setSku(item.sku).setType(BillingClient.SkuType.SUBS).build()
        billingClient.launchBillingFlow(activity, flowParams)
    }

    private fun storePurchase(purchase: Purchase) {
        // The presenter acknowledges via BillingApi, then shows the success dialog or a "Failed"
        // message.
        mPresenter.storePurchaseToken(purchase.orderId, purchase.purchaseToken)
    }
}
