/*
 * Retrofit service for pose categories and poses, each answer an ApiResponse around a Page. The
 * first page comes from a fixed path, and later pages are requested through the Url methods.
 */
package `in`.darkmatter.gesturedrawingredesign.api

import `in`.darkmatter.gesturedrawingredesign.data.remote.Category
import `in`.darkmatter.gesturedrawingredesign.data.remote.Pose
import `in`.darkmatter.gesturedrawingredesign.model.ApiResponse
import `in`.darkmatter.gesturedrawingredesign.model.Page
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Url

/**
 * Pose categories and their poses, paged; a page's next_page_url is fetched as it is.
 */
interface PoseApi {
    @GET("poses/categories")
    fun listPoseCategories(): Observable<ApiResponse<Page<Category>>>

    @GET
    fun fetchCategoriesByUrl(@Url url: String): Observable<ApiResponse<Page<Category>>>

    @GET
    fun fetchPosesByUrl(@Url url: String): Observable<ApiResponse<Page<Pose>>>

    @GET("poses/categories/{id}")
    fun listPosesInCategory(@Path("id") id: Int): Observable<ApiResponse<Page<Pose>>>
}
