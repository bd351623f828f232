package `in`.darkmatter.gesturedrawingredesign.data.remote

import io.reactivex.Observable
import `in`.darkmatter.gesturedrawingredesign.model.AccountResponse
import `in`.darkmatter.gesturedrawingredesign.model.ApiResponse
import `in`.darkmatter.gesturedrawingredesign.api.AccountApi
import `in`.darkmatter.gesturedrawingredesign.api.ApiClient
import `in`.darkmatter.gesturedrawingredesign.util.UserStore
import retrofit2.Response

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
    fun validatePurchases(): Observable<Response<ApiResponse<AccountResponse>>> {
        return api.validate()
    }
    
    /**
     * Registers the given token with the account API
     * @param token The token to register
     * @return Observable with the API response
     */
    fun registerFirebaseToken(token: String): Observable<ApiResponse<Any>> {
        return api.registerFirebaseToken(token)
    }
    
    /**
     * Registers a purchase with the account API
     * @param orderId The order ID of the purchase
     * @param purchaseToken The purchase token
     * @return Observable with the API response
     */
    fun acknowledgePurchase(orderId: String, purchaseToken: String): Observable<ApiResponse<Any>> {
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
