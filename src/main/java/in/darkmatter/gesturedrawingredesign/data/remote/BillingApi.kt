package `in`.darkmatter.gesturedrawingredesign.data.remote

import d.d.o
import `in`.darkmatter.gesturedrawingredesign.data.AccountResponse
import `in`.darkmatter.gesturedrawingredesign.data.ApiResponse
import `in`.darkmatter.gesturedrawingredesign.api.AccountApi
import `in`.darkmatter.gesturedrawingredesign.api.ApiClient
import `in`.darkmatter.gesturedrawingredesign.storage.UserStore
import k.m

/**
 * API for account, token and purchase operations
 */
object BillingApi {

    /**
     * A var, so resetApi can swap in a service bound to a newer cached user.
     */
    private var api: AccountApi =
        ApiClient.createService(AccountApi::class.java, UserStore.cachedUser)

    
    /**
     * Calls the account validation endpoint
     * @return Observable with the validation response
     */
    fun validatePurchases(): o<m<ApiResponse<AccountResponse>>> {
        return api.validate()
    }
    
    /**
     * Registers the given token with the account API
     * @param token The token to register
     * @return Observable with the API response
     */
    fun consumePurchase(token: String): o<ApiResponse<Any>> {
        // Despite the name, this sends the token to the token registration endpoint, not a
        // purchase call.
        return api.registerFirebaseToken(token)
    }
    
    /**
     * Registers a purchase with the account API
     * @param orderId The order ID of the purchase
     * @param purchaseToken The purchase token
     * @return Observable with the API response
     */
    fun acknowledgePurchase(orderId: String, purchaseToken: String): o<ApiResponse<Any>> {
        // The order ID and purchase token are passed through unchanged and in this order.
        return api.registerPurchase(orderId, purchaseToken)
    }

    /**
     * Recreates the service with the current cached user
     */
    fun resetApi() {
        // Call after the cached user changes; streams already returned keep using the previous
        // service.
        api = ApiClient.createService(AccountApi::class.java, UserStore.cachedUser)
    }
}
