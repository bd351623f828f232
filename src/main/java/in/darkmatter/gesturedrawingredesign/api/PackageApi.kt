/*
 * Retrofit service for online libraries. Its answers are plain lists rather than being wrapped in
 * ApiResponse like the other services.
 */
package `in`.darkmatter.gesturedrawingredesign.api

import `in`.darkmatter.gesturedrawingredesign.model.LibImage
import `in`.darkmatter.gesturedrawingredesign.model.Library
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Path

/**
 * Online libraries ("packages") and their images.
 */
interface PackageApi {
    @GET("packages")
    fun listPackages(): Observable<List<Library>>

    /**
     * packageId fills the {id} path segment, so 7 requests packages/7.
     */
    @GET("packages/{id}")
    fun getPackage(@Path("id") packageId: Long): Observable<List<LibImage>>
}
