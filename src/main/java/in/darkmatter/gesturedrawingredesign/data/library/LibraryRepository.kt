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
     * The service is built once, on first access to this object, with whatever user is cached at
     * that moment; a later login or logout does not reach it, since there is no reset here.
     */
    private val api: PackageApi =
        ApiClient.createService(PackageApi::class.java, UserStore.cachedUser)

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
