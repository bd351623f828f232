/*
 * Retrofit service that records a practice session by posting the user id and the mode type as
 * form fields.
 */
package `in`.darkmatter.gesturedrawingredesign.api

import `in`.darkmatter.gesturedrawingredesign.model.ApiResponse
import io.reactivex.Observable
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface PracticeApi {
    @FormUrlEncoded
    @POST("practice")
    fun storePracticeSession(@Field("user_id") userId: Long, @Field("mode_type") modeType: String): Observable<ApiResponse<Any>>
}
