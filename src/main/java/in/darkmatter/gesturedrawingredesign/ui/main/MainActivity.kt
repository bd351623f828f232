/*
 * Hosts `MainFragment` as the single fragment and creates `MainPresenter` for it. Before the base
 * activity's `onCreate`, it sets the theme, loads the stored user, refreshes the account and picks
 * the night mode from a preference and the account state. It also starts Crashlytics and
 * initialises the two repositories. This order puts the theme and night mode in place before the
 * base activity builds its views. `checkUpdate` runs only after that setup.
 */
package `in`.darkmatter.gesturedrawingredesign.ui.main

import android.os.Bundle
import android.preference.PreferenceManager
import android.support.v7.app.AppCompatDelegate
import com.crashlytics.android.Crashlytics
import io.fabric.sdk.android.Fabric
import com.darkmat13r.gesturedrawing.R
import `in`.darkmatter.gesturedrawingredesign.data.repository.LibraryRepositoryImpl
import `in`.darkmatter.gesturedrawingredesign.data.repository.PreferenceRepositoryImpl
import `in`.darkmatter.gesturedrawingredesign.util.AccountManager
import `in`.darkmatter.gesturedrawingredesign.util.PrefKeys
import `in`.darkmatter.gesturedrawingredesign.util.UserStore
import `in`.darkmatter.gesturedrawingredesign.ui.SingleFragmentActivity

class MainActivity : SingleFragmentActivity<MainFragment>() {

    override fun getTag(): String {
        return MainFragment::class.java.simpleName
    }

    override fun initPresenter(view: MainFragment) {
        // The created presenter is not stored here.
        MainPresenter(view)
    }

    override fun initialFrag(): MainFragment {
        return MainFragment.newInstance()
    }

    override fun onCreate(savedInstanceState: Bundle?) {


        setTheme(R.style.AppTheme)
        UserStore.loadUser(this)

        AccountManager.refreshAccount(this)
        val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this)
        val enabled = sharedPreferences.getBoolean(PrefKeys.darkThemeKey, false)
        // Dark mode is used only when the preference is on and the account is valid. Preference
        // off gives `MODE_NIGHT_NO`. Preference on with a valid account gives `MODE_NIGHT_YES`.
        // Preference on with an invalid account gives `MODE_NIGHT_NO`.
        if (!enabled) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
        } else {
            if (AccountManager.isAccountValid()) {
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
            } else {
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
            }
        }

        Fabric.with(this, Crashlytics())
        PreferenceRepositoryImpl.init(this)
        LibraryRepositoryImpl.init(this)
        super.onCreate(savedInstanceState)
        checkUpdate()
    }
}
