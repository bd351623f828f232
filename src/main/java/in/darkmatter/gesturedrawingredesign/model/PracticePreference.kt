/*
 * Gson-mapped practice settings: a name, a mode object of unchecked type with its numeric ModeType
 * code, a random flag, and the image list or source.
 */
package `in`.darkmatter.gesturedrawingredesign.model

import com.google.gson.annotations.SerializedName

/**
 * mode is typed Any, so nothing here ties its contents to modeType. modeType defaults to the
 * SESSION code, 3.
 */
data class PracticePreference(
        @SerializedName("name")
        var name: String? = null,
        @SerializedName("mode")
        var mode: Any? = null,
        @SerializedName("mode_type")
        var modeType: Int? = ModeType.SESSION.value,
        @SerializedName("is_random")
        var isRandom: Boolean = false,
        @SerializedName("images")
        var images: List<String>? = null,
        @SerializedName("image_source")
        var imageSource: String? = null,
        @SerializedName("image_source_res_id")
        var imageSrcResId: Int? = null
) {

    override fun toString(): String {
        return "PracticePreference(name=$name, mode=$mode, modeType=$modeType, isRandom=$isRandom, images=$images, imageSource=$imageSource, imageSrcResId=$imageSrcResId)"
    }
}
