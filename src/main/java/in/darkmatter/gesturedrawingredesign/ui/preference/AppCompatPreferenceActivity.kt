/*
 * Lets a platform PreferenceActivity use AppCompat's action bar by handing content, menu and
 * lifecycle calls to an AppCompatDelegate. Content and menu methods go to the delegate alone.
 * Lifecycle methods call both the framework and the delegate in a fixed order.
 */
package `in`.darkmatter.gesturedrawingredesign.ui.preference

import android.content.res.Configuration
import android.os.Bundle
import android.preference.PreferenceActivity
import android.support.v7.app.AppCompatDelegate
import android.support.v7.app.ActionBar
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup

/**
 * A [android.preference.PreferenceActivity] which implements and proxies the necessary calls
 * to be used with AppCompat.
 */
abstract class AppCompatPreferenceActivity : PreferenceActivity() {

    /**
     * Built lazily on first access, which is onCreate. Passing null means no AppCompatCallback
     * receives action-mode events.
     */
    private val delegate by lazy {
        AppCompatDelegate.create(this, null)
    }

    /**
     * The result is nullable, so callers need a safe call.
     */
    fun getSupportActionBar(): ActionBar? {
        return delegate.supportActionBar
    }

    override fun addContentView(view: View, params: ViewGroup.LayoutParams) {
        delegate.addContentView(view, params)
    }

    override fun getMenuInflater(): MenuInflater {
        return delegate.menuInflater
    }

    override fun invalidateOptionsMenu() {
        delegate.invalidateOptionsMenu()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        delegate.onConfigurationChanged(newConfig)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The view factory must be installed and the delegate created before super.onCreate, so
        // inflation during the framework's setup already goes through AppCompat.
        delegate.installViewFactory()
        delegate.onCreate(savedInstanceState)
        super.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        // Teardown and post-create steps run the framework first and the delegate after it, the
        // reverse of the order in onCreate.
        super.onDestroy()
        delegate.onDestroy()
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        delegate.onPostCreate(savedInstanceState)
    }

    override fun onPostResume() {
        super.onPostResume()
        delegate.onPostResume()
    }

    override fun onStop() {
        super.onStop()
        delegate.onStop()
    }

    override fun onTitleChanged(title: CharSequence, color: Int) {
        super.onTitleChanged(title, color)
        // Forwarding the title keeps the support action bar's title in step with the activity's.
        delegate.setTitle(title)
    }

    /**
     * Content is set only through the delegate, not the framework, so it sits inside AppCompat's
     * decor together with its action bar.
     */
    override fun setContentView(layoutResID: Int) {
        delegate.setContentView(layoutResID)
    }

    override fun setContentView(view: View) {
        delegate.setContentView(view)
    }

    override fun setContentView(view: View, params: ViewGroup.LayoutParams) {
        delegate.setContentView(view, params)
    }
}
