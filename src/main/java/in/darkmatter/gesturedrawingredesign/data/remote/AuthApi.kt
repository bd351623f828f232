package `in`.darkmatter.gesturedrawingredesign.data.remote

import io.reactivex.Observable
import `in`.darkmatter.gesturedrawingredesign.model.ApiResponse
import `in`.darkmatter.gesturedrawingredesign.model.User
import `in`.darkmatter.gesturedrawingredesign.api.ApiClient
import `in`.darkmatter.gesturedrawingredesign.api.LoginApi

/**
 * API for authentication operations
 */
object AuthApi {

    /**
     * Built with no user, since these calls run before anyone is signed in; unlike the other API
     * objects it has no reset.
     */
    private val api: LoginApi =
        ApiClient.createService(LoginApi::class.java, null)

    /**
     * Sign in with username and password
     * @param username User name used for login
     * @param password User password
     * @return Observable with API response
     */
    fun signIn(username: String, password: String): Observable<ApiResponse<User>> {
        return api.login(username, password)
    }

    
    /**
     * Request password reset for the given user
     * @param username User name used for login
     * @return Observable with API response
     */
    fun requestPasswordReset(username: String): Observable<ApiResponse<Any>> {
    return api.requestPasswordReset(username)
    }
    
    /**
     * Sign in with an ID token
     * @param idToken The ID token
     * @return Observable with API response
     */
    fun signInWithGoogle(idToken: String): Observable<ApiResponse<User>> {
    // The ID token goes to the social token login endpoint as is.
    return api.loginWithSocialToken(idToken)
    }

    /**
     * Register a new user
     * @param name User name
     * @param email User email
     * @param password User password
     * @return Observable with API response
     */
    fun register(name: String, email: String, password: String): Observable<ApiResponse<User>> {
        return api.register(name, email, password)
    }
}
