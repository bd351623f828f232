package `in`.darkmatter.gesturedrawingredesign.model

import com.google.gson.annotations.SerializedName

/**
 * Generic API response wrapper
 * @param error [Boolean] whether the response reports an error
 * @param message [String] response message
 * @param result [T] Generic result
 */
data class ApiResponse<T>(
    @SerializedName("error")
    val error: Boolean = true,

    @SerializedName("message")
    val message: String = "",

    @SerializedName("result")
    val result: T? = null
)
