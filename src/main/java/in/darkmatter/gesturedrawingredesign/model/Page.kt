/*
 * Generic Gson-mapped page of items. nextPageUrl stays null when the JSON omits it.
 */
package `in`.darkmatter.gesturedrawingredesign.model

import com.google.gson.annotations.SerializedName

data class Page<T>(
    @SerializedName(value = "next_page_url")
    val nextPageUrl: String? = null,
    @SerializedName(value = "data")
    var data: List<T> = arrayListOf()
)
