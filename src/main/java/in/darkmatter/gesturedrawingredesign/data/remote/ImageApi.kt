package `in`.darkmatter.gesturedrawingredesign.data.remote

import io.reactivex.Observable
import `in`.darkmatter.gesturedrawingredesign.model.ApiResponse
import `in`.darkmatter.gesturedrawingredesign.model.Page
import `in`.darkmatter.gesturedrawingredesign.api.ApiClient
import `in`.darkmatter.gesturedrawingredesign.api.PoseApi
import `in`.darkmatter.gesturedrawingredesign.util.UserStore

/**
 * API for fetching pose categories and images
 */
object ImageApi {

    /**
     * A var so resetApi can rebind it to the current cached user.
     */
    private var api: PoseApi = ApiClient.createService(PoseApi::class.java, UserStore.cachedUser)

    /**
     * Recreates the service with the current cached user
     */
    fun resetApi() {
        // Streams returned before this call keep the old service.
        api = ApiClient.createService(PoseApi::class.java, UserStore.cachedUser)
    }

    /**
     * Fetches all pose categories
     */
    fun fetchCategories(): Observable<ApiResponse<Page<Category>>> {
        return api.listPoseCategories()
    }
    /**
     * Fetches categories by URL
     */
    fun fetchLinkedItems(url: String): Observable<ApiResponse<Page<Category>>> {
        // The URL is passed whole, so paged results can be followed by handing in a link from a
        // previous Page.
        return api.fetchCategoriesByUrl(url)
    }

    /**
     * Fetches poses by URL
     */
    fun fetchDetail(url: String): Observable<ApiResponse<Page<Pose>>> {
        return api.fetchPosesByUrl(url)
    }

    /**
     * Fetches poses for a specific category
     */
    fun fetchItem(id: Int): Observable<ApiResponse<Page<Pose>>> {

        // The category ID is an Int here, while library IDs elsewhere are Long.
        return api.listPosesInCategory(id)
    }
}
