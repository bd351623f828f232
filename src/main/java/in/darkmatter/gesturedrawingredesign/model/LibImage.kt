package `in`.darkmatter.gesturedrawingredesign.model

import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * Image belonging to a [Library]
 * @param url [String] URI of the image
 * @param libId [Long] ID of the parent [Library] for which this [LibImage] is associated.
 * @param createdAt [Date] The date/time when image was created
 * @param id [Long] Optional id of the image
 */
data class LibImage(
    @SerializedName("url")
    var url: String? = null,

    @SerializedName("lib_id")
    var libId: Long? = null,

    @SerializedName("timestamp")
    var createdAt: Date = Date(),

    @SerializedName("id")
    var id: Long? = null) {

    override fun toString(): String {
        return "LibImage(uri=$url, libId=$libId, createdAt=$createdAt, id=$id)"
    }
}
