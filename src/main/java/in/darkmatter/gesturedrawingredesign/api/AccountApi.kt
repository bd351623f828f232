/*
 * Declares the account endpoints as a Retrofit service for RxJava 2, where each call sends its
 * request when the returned Observable is subscribed. ApiClient.createService builds an instance.
 * Passing a user there makes every one of these requests carry that user's bearer token.
 */
package `in`.darkmatter.gesturedrawingredesign.api

import `in`.darkmatter.gesturedrawingredesign.model.AccountResponse
import `in`.darkmatter.gesturedrawingredesign.model.ApiResponse
import io.reactivex.Observable
import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST

interface AccountApi {
    /**
     * The whole response, so callers can tell an expired login (401) from other answers.
     */
    @GET("account/validate")
    fun validate(): Observable<Response<ApiResponse<AccountResponse>>>

    @FormUrlEncoded
    @POST("account/token")
    fun registerFirebaseToken(@Field("token") token: String): Observable<ApiResponse<Any>>

    @FormUrlEncoded
    @POST("account/purchase")
    fun registerPurchase(
        @Field("order_id") orderId: String,
        @Field("purchase_token") purchaseToken: String
    ): Observable<ApiResponse<Any>>
}
