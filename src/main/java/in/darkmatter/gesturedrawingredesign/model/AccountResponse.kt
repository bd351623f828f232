/*
 * Holds an account status with JSON names for Gson, and a default instance has subscription "none"
 * and zero timestamps.
 */
package `in`.darkmatter.gesturedrawingredesign.model

import com.google.gson.annotations.SerializedName

data class AccountResponse(
    @SerializedName("subscription")
    var subscription: String = "none",

    @SerializedName("last_check")
    var lastChecked: Long = 0L,

    @SerializedName("expiry")
    val expiry: Long = 0L
) {

    companion object
}
