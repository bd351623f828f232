/*
 * Holds one pose parsed from JSON by the @SerializedName keys, with its category nested as a
 * Category. Every field is private, so callers can read only the thumbnail URL and the full URL,
 * each through its own getter, and either may be null.
 */
package `in`.darkmatter.gesturedrawingredesign.data.remote

import com.google.gson.annotations.SerializedName

data class Pose(
    @SerializedName("path")
    private var path: String? = null,

    @SerializedName("thumb_url")
    private var thumbUrl:String?=null,

    @SerializedName("thumbnail_id")
    private var thumbnailId: Int = 0,

    @SerializedName("category_id")
    private var categoryId: Int = 0,

    @SerializedName("updated_at")
    private var updatedAt: String = "",

    @SerializedName("created_at")
    private var createdAt:String?=null,

    @SerializedName("id")
    private var id: Int = 0,

    @SerializedName("category")
    private var category:Category?=null,

    @SerializedName("url")
    private var url:String?=null
) {

    fun getThumbUrl():String? {
        return thumbUrl
    }

    fun getUrl():String?{
        return url
    }

}
