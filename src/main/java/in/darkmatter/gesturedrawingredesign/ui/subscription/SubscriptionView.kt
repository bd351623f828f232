/*
 * View contract: build the subscription screen and report a purchase.
 */
package `in`.darkmatter.gesturedrawingredesign.ui.subscription

import `in`.darkmatter.gesturedrawingredesign.base.BaseView

interface SubscriptionView: BaseView<PurchasePresenter>{
    fun showPurchaseSuccess()
    fun setupViews()
}
