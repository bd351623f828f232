/*
 * Holds one category parsed from JSON by the @SerializedName keys; only name and id are readable,
 * the timestamps stay private.
 */
package `in`.darkmatter.gesturedrawingredesign.data.remote

import com.google.gson.annotations.SerializedName

data class Category(
    @SerializedName("updated_at")
    private val updatedAt: String = "",


    @SerializedName("name")
    val name: String = "",

    @SerializedName("created_at")
    private val createdAt: String = "",

    @SerializedName("id")
    val id: Int = 0
)
