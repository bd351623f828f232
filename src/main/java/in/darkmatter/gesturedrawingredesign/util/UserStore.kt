package `in`.darkmatter.gesturedrawingredesign.util

import android.content.Context
import android.preference.PreferenceManager
import com.google.gson.Gson
import `in`.darkmatter.gesturedrawingredesign.model.User

/**
 * The signed-in user, kept in the default shared preferences and cached here once loaded.
 */
object UserStore {

    private const val userKey = "user"

    var cachedUser: User? = null
        private set

    /**
     * Does nothing when context is null. cachedUser stays as it was until loadUser runs.
     */
    fun saveUser(context: Context?, user: User) {
        preferences(context)?.edit()?.putString(userKey, Gson().toJson(user))?.apply()
    }

    /**
     * Sets the cache to null when nothing is stored or context is null.
     */
    fun loadUser(context: Context?) {
        val json = preferences(context)?.getString(userKey, null)
        cachedUser = json?.let { Gson().fromJson(it, User::class.java) }
    }

    /**
     * Forgets the stored user and the account answer kept for it.
     */
    fun clearSession(context: Context?) {
        preferences(context)?.edit()?.remove(userKey)?.remove(AccountManager.accountKey)?.apply()
        cachedUser = null
        // Runs after both keys are removed and the cache is cleared.
        AccountManager.refreshAccount(context)
    }

    private fun preferences(context: Context?) =
        context?.let { PreferenceManager.getDefaultSharedPreferences(it) }
}
