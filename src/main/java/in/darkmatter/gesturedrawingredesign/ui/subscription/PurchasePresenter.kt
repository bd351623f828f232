/*
 * Presenter contract that adds storing a purchase's order ID and token.
 */
package `in`.darkmatter.gesturedrawingredesign.ui.subscription

import `in`.darkmatter.gesturedrawingredesign.base.BasePresenter

interface PurchasePresenter: BasePresenter{
    fun storePurchaseToken(orderId:String, purchaseToken:String)
}
