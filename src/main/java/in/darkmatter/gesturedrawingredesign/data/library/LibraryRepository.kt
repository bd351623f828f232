package `in`.darkmatter.gesturedrawingredesign.data.library

import io.reactivex.Observable
import `in`.darkmatter.gesturedrawingredesign.model.LibImage
import `in`.darkmatter.gesturedrawingredesign.model.Library
import `in`.darkmatter.gesturedrawingredesign.api.ApiClient
import `in`.darkmatter.gesturedrawingredesign.api.PackageApi
import `in`.darkmatter.gesturedrawingredesign.util.UserStore

/**
 * Repository class for library operations
 */
object LibraryRepository {
    
    /**
     * A var, so resetApi can swap in a service bound to a newer cached user.
     */
    private var api: PackageApi =
        ApiClient.createService(PackageApi::class.java, UserStore.cachedUser)

    /**
     * Recreates the service with the current cached user; streams already returned keep the old one.
     */
    fun resetApi() {
        api = ApiClient.createService(PackageApi::class.java, UserStore.cachedUser)
    }

    /**
     * Loads all libraries from the remote API
     * @return An observable stream of library lists
     */
    fun loadLibraries(): Observable<List<Library>> {
        // Each call returns a new stream from the service; nothing is cached in this object.
        return api.listPackages()
    }

    /**
     * Loads all images for a specific library from the remote API
     * @param packageId The ID of the library to load images for
     * @return An observable stream of image lists
     */
    fun loadImages(packageId: Long): Observable<List<LibImage>> {
        return api.getPackage(packageId)
    }
}
