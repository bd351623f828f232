/*
 * Holds a duration as days, hours, minutes and seconds, each mapped by Gson to the same-named JSON
 * key and defaulting to zero.
 */
package `in`.darkmatter.gesturedrawingredesign.data.stats

import com.google.gson.annotations.SerializedName

data class TimeSpent(
    @SerializedName("days")
    val days: Long = 0,
    @SerializedName("hours")
    val hours: Long = 0,
    @SerializedName("minutes")
    val minutes: Long = 0,
    @SerializedName("seconds")
    val seconds: Long = 0
) {
    companion object
}
