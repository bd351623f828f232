/*
 * Gson-mapped user record holding the name, the email and the token from the "access_token" key.
 */
package `in`.darkmatter.gesturedrawingredesign.model

import com.google.gson.annotations.SerializedName

data class User(
    @SerializedName("name")
    var name: String? = null,
    @SerializedName("email")
    var email: String? = null,
    @SerializedName("access_token")
    var accessToken: String? = null
)
