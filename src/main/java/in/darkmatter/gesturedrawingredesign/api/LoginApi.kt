/*
 * Declares the sign-in and sign-up endpoints as a Retrofit service. Every call posts form-encoded
 * fields and emits the parsed body through an RxJava Observable once subscribed.
 */
package `in`.darkmatter.gesturedrawingredesign.api

import `in`.darkmatter.gesturedrawingredesign.model.ApiResponse
import `in`.darkmatter.gesturedrawingredesign.model.User
import io.reactivex.Observable
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface LoginApi {
    /**
     * The username parameter goes out as the email field, so the server reads it as an email
     * address.
     */
    @FormUrlEncoded
    @POST("login")
    fun login(@Field("email") username: String, @Field("password") password: String): Observable<ApiResponse<User>>

    @FormUrlEncoded
    @POST("password/reset")
    fun requestPasswordReset(@Field("email") username: String): Observable<ApiResponse<Any>>

    @FormUrlEncoded
    @POST("login/social")
    fun loginWithSocialToken(@Field("token") idToken: String): Observable<ApiResponse<User>>

    @FormUrlEncoded
    @POST("register")
    fun register(
        @Field("name") name: String,
        @Field("email") email: String,
        @Field("password") password: String
    ): Observable<ApiResponse<User>>
}
