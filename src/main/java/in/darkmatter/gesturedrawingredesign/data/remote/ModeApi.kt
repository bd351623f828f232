package `in`.darkmatter.gesturedrawingredesign.data.remote

import io.reactivex.Observable
import `in`.darkmatter.gesturedrawingredesign.model.ApiResponse
import `in`.darkmatter.gesturedrawingredesign.api.ApiClient
import `in`.darkmatter.gesturedrawingredesign.api.PracticeApi
import `in`.darkmatter.gesturedrawingredesign.util.UserStore

/**
 * API for managing user modes
 */
object ModeApi {

    /**
     * A var, so resetApi can rebind it to the current cached user.
     */
    private var api: PracticeApi = ApiClient.createService(PracticeApi::class.java, UserStore.cachedUser)

    /**
     * Recreates the service with the current cached user; streams already returned keep the old one.
     */
    fun resetApi() {
        api = ApiClient.createService(PracticeApi::class.java, UserStore.cachedUser)
    }

    /**
     * Sends the mode type to the server
     * @param userId The ID of the user
     * @param modeType The mode type
     * @return Observable with API response
     */
    fun saveMode(userId: Long, modeType: String): Observable<ApiResponse<Any>> {
        return api.storePracticeSession(userId, modeType)
    }
}
