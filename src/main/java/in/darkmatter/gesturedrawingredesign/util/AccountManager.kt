package `in`.darkmatter.gesturedrawingredesign.util

import android.content.Context
import android.preference.PreferenceManager
import com.google.gson.Gson
import `in`.darkmatter.gesturedrawingredesign.model.AccountResponse

/**
 * The purchase check: the server's last account answer is stored, and the account is valid only
 * while that answer is a "valid" subscription that has not expired.
 */
object AccountManager {

    internal const val accountKey = "account_response"

    /**
     * Cached in memory. It stays null until refreshAccount finds a stored answer.
     */
    private var accountResponse: AccountResponse? = null

    /**
     * Only saves. The cached answer changes on the next refreshAccount. A null context does
     * nothing.
     */
    fun saveAccount(context: Context?, response: AccountResponse) {
        context ?: return
        PreferenceManager.getDefaultSharedPreferences(context).edit()
            .putString(accountKey, Gson().toJson(response)).apply()
    }

    /**
     * Reads the stored answer again.
     */
    fun refreshAccount(context: Context?) {
        context ?: return
        val json = PreferenceManager.getDefaultSharedPreferences(context).getString(accountKey, null)
        accountResponse = json?.let { Gson().fromJson(it, AccountResponse::class.java) }
    }

    fun getAccountResponse(): AccountResponse? = accountResponse

    fun isAccountValid(): Boolean {
        val response = accountResponse ?: return false
        // Compared with System.currentTimeMillis, so expiry is read as epoch milliseconds.
        return response.subscription == "valid" && response.expiry > System.currentTimeMillis()
    }
}
