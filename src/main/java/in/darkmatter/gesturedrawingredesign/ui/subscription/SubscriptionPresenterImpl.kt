/*
 * Presenter for the subscription screen. It registers itself with its view on construction. It
 * sends purchase tokens to BillingApi on an IO thread and reports the result back on the main
 * thread.
 */
package `in`.darkmatter.gesturedrawingredesign.ui.subscription

import `in`.darkmatter.gesturedrawingredesign.data.remote.BillingApi
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

class SubscriptionPresenterImpl(mView: SubscriptionView) : PurchasePresenter{
    private val view: SubscriptionView = mView
    private val disposables = CompositeDisposable()

    init {
        view.setPresenter(this)
    }

    override fun storePurchaseToken(orderId: String, purchaseToken: String) {
        val subscription = BillingApi.acknowledgePurchase(orderId, purchaseToken).subscribeOn(
            Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
            { view.showPurchaseSuccess() }, { view.showMessage("Failed") }
        )
        // Held until unsubscribe, which clears all pending acknowledgements.
        disposables.add(subscription)
    }

    override fun subscribe() {
        // Subscribing only asks the view to build itself.
        view.setupViews()
    }

    override fun unsubscribe() {
        disposables.clear()
    }
}
