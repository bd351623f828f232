/*
 * Checks the cached user's purchases with the billing service and turns the reply into view
 * actions: saving the account, going to login, showing a message or showing a time dialog.
 * validateUser is the main path. It resets the API clients, runs validatePurchases off the main
 * thread, and passes a successful result to processAccountResponse. Every request is held in one
 * CompositeDisposable, which unsubscribe clears.
 */
package `in`.darkmatter.gesturedrawingredesign.ui.main

import com.darkmat13r.gesturedrawing.R
import `in`.darkmatter.gesturedrawingredesign.model.AccountResponse
import `in`.darkmatter.gesturedrawingredesign.data.remote.BillingApi
import `in`.darkmatter.gesturedrawingredesign.data.library.LibraryRepository
import `in`.darkmatter.gesturedrawingredesign.data.remote.ModeApi
import `in`.darkmatter.gesturedrawingredesign.util.UserStore
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

class MainPresenter(private val view: MainContract.View) : MainContract.Presenter {
    private val mCompositeDisposable = CompositeDisposable()
    /**
     * The last account received, set only by processAccountResponse.
     */
    private var mAccountResponse: AccountResponse? = null

    init {
        view.setPresenter(this)
    }

    /**
     * The account is stored here and handed to the view before the subscription string is checked.
     * Only "invalid_local_time" leads to a view action, and a string not listed below matches no
     * branch.
     */
    override fun processAccountResponse(it: AccountResponse) {
        this.mAccountResponse = it
        this.view.saveAccountResponse(it)
        val account = it;
        when (account.subscription) {
            "valid" -> {

            }
            "expired" -> {

            }
            "invalid_local_time" -> {
                view.showInvalidTimeDialog(R.string.msg_error, R.string.msg_invalid_date_time) { }
            }
            "none" -> {

            }
        }
    }

    override fun storePurchaseToken(orderId: String, purchaseToken: String) {
        // The acknowledgement runs on an IO thread and reports on the main thread. Adding it to
        // mCompositeDisposable lets unsubscribe, or a later validateUser, dispose it.
        val purchaseAck = BillingApi.acknowledgePurchase(orderId, purchaseToken)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({

                }, {

                })
        mCompositeDisposable.add(purchaseAck)
    }

    override fun unsubscribe() {
        // clear disposes every tracked request but leaves the container usable, so later calls can
        // add new ones.
        mCompositeDisposable.clear()
    }

    override fun subscribe() {
    }

    /**
     * Does nothing beyond resetting the APIs when no user is cached, so the refresh indicator is
     * never turned on in that case.
     */
    override fun validateUser() {
        // The API clients are reset before the cached-user check, so the reset happens even when
        // no validation follows.
        BillingApi.resetApi()
        LibraryRepository.resetApi()
        ModeApi.resetApi()
        if (UserStore.cachedUser == null) return;
        view.setRefreshingIndicator(true)
        // This disposes any earlier validation or purchase acknowledgement still in flight, so
        // only this request's reply updates the view.
        mCompositeDisposable.clear()
        val disposable = BillingApi.validatePurchases()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    view.setRefreshingIndicator(false)
                    // The response may be null, so code() is read safely. Codes other than 200 or
                    // 401 do nothing beyond the indicator being hidden above.
                    when (it?.code()) {
                        200 -> {
                            it.body()?.run {
                                if (!this.error) {
                                    result?.let { processAccountResponse(it) }
                                } else {
                                    // The message is lower-cased, so "Unauthenticated" and
                                    // "unauthenticated" both send the user to login. Any other
                                    // error text is shown unchanged.
                                    val msg = message.toLowerCase()
                                    if (msg.contains("unauthenticated")) {
                                        view.showMessage("Login expired")
                                        view.showLogin()
                                    } else {
                                        view.showMessage(message)
                                    }
                                }
                            }
                        }
                        401 -> {
                            view.showLogin()
                        }
                    }
                }, {
                    view.setRefreshingIndicator(false)
                    it.printStackTrace()
                    // The retry action calls validateUser again, which resets the APIs and clears
                    // pending requests before it retries.
                    view.showNetworkErrorDialog(R.string.sync_failed,
                            R.string.msg_network_error) {
                        validateUser()
                    }

                })
        mCompositeDisposable.add(disposable)
    }
}
