/*
 * Defines the calls between the main screen's view and its presenter. The presenter checks the
 * user and handles account responses and purchase tokens. The view shows the resulting screens,
 * dialogs and refresh state, and saves the response.
 */
package `in`.darkmatter.gesturedrawingredesign.ui.main

import `in`.darkmatter.gesturedrawingredesign.model.AccountResponse
import `in`.darkmatter.gesturedrawingredesign.base.BasePresenter
import `in`.darkmatter.gesturedrawingredesign.base.BaseView

interface MainContract {
    interface View : BaseView<MainContract.Presenter> {
        fun showSubscription()

        fun showLogin()

        /**
         * The dialog methods take string resource ids for the title and message, plus a callback
         * for the view to run from the dialog.
         */
        fun showNetworkErrorDialog(titleId: Int, messageId: Int, runnable: () -> Unit)

        fun showInvalidTimeDialog(titleId: Int, messageId: Int, runnable: () -> Unit)

        fun saveAccountResponse(accountResponse: AccountResponse)

        fun setRefreshingIndicator(state: Boolean)

        fun showDialog(titleId: Int, messageId: Int, runnable: () -> Unit)

        fun buildBillingClient()
    }

    interface Presenter : BasePresenter {
        fun validateUser()

        fun processAccountResponse(accountResponse: AccountResponse)

        fun storePurchaseToken(orderId: String, purchaseToken: String)
    }
}
