/*
 * Hosts one fragment of type T in R.layout.container. Subclasses supply the new fragment through
 * initialFrag, a tag used both as the fragment-manager tag and as the saved-state key, and
 * initPresenter, which receives the fragment on every onCreate. The fragment is put into the
 * instance state under that tag and read back on recreation, so it is not added twice. When a
 * subclass calls checkUpdate, AppUpdaterUtils looks for a Play Store update and a dialog offers to
 * open the store page.
 */
package `in`.darkmatter.gesturedrawingredesign.ui

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v7.app.AlertDialog
import android.support.v7.app.AppCompatActivity
import android.util.Log
import android.view.MenuItem
import com.darkmat13r.gesturedrawing.R
import com.github.javiersantos.appupdater.AppUpdaterUtils
import com.github.javiersantos.appupdater.enums.AppUpdaterError
import com.github.javiersantos.appupdater.enums.UpdateFrom
import com.github.javiersantos.appupdater.objects.Update

abstract class SingleFragmentActivity<T : Fragment> : AppCompatActivity() {

    companion object {
        private val TAG = SingleFragmentActivity::class.java.simpleName
    }

    /**
     * Set in onCreate; every other method assumes onCreate has already run.
     */
    private lateinit var mFrag: T


    protected fun checkUpdate() {
        val updater = AppUpdaterUtils(this)
        updater.setUpdateFrom(UpdateFrom.GOOGLE_PLAY)
        updater.withListener(object : AppUpdaterUtils.UpdateListener {


            override fun onSuccess(update: Update, isUpdateAvailable: Boolean?) {
                Log.d(TAG, "latest Version :" + update.latestVersion + " ")
                Log.d(TAG, "Version Code : " + update.latestVersionCode)
                Log.d(TAG, "Release Notes : " + update.releaseNotes)
                Log.d(TAG, "URL : " + update.urlToDownload)
                Log.d(TAG, "Is update available : " + isUpdateAvailable)
                Log.d(TAG, "Package Name : " + applicationContext.packageName)


                // isUpdateAvailable is nullable, and !! throws if the library passes null.
                if (isUpdateAvailable!!) {
                    val builder = AlertDialog.Builder(this@SingleFragmentActivity)
                    builder.setTitle(applicationContext.resources.getString(R.string.new_update_title))
                    builder.setMessage(applicationContext.resources.getString(R.string.update_message))
                    builder.setCancelable(true)
                    // Tries the market_url prefix plus the package name first; if no activity
                    // handles it, it falls back to the playstore_url prefix with the same name.
                    builder.setPositiveButton("Update") { _, _ ->
                        val pname = packageName

                        try {
                            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.market_url) + pname)))
                        } catch (anfe: ActivityNotFoundException) {
                            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.playstore_url) + pname)))
                        }
                    }

                    builder.show()
                }
            }


            override fun onFailed(error: AppUpdaterError) {
                Log.d(TAG, "Something went wrong")
            }
        })
        // The listener has to be attached before start; onSuccess or onFailed is called later, not
        // inside this method.
        updater.start() // don't forget this
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.container)

        if (savedInstanceState != null)
            // Restores the instance the framework re-created, looked up by getTag(); the cast to T
            // is unchecked.
            mFrag = supportFragmentManager.getFragment(savedInstanceState, getTag()) as T
        else
            mFrag = initialFrag()

        // A restored fragment is already added, so the add is skipped; a new one from initialFrag
        // is added under getTag().
        if (!mFrag.isAdded) {
            val fr = supportFragmentManager.beginTransaction()
            fr.add(R.id.container, mFrag, getTag())
            fr.commit()
        }

        // Runs on recreation as well, so the presenter is wired to the restored fragment, not to a
        // new one.
        initPresenter(mFrag)
    }


    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        if (item?.itemId == android.R.id.home) {
            finish()
        }
        return super.onOptionsItemSelected(item)
    }

    abstract fun initPresenter(mFrag: T)


    abstract fun initialFrag(): T

    abstract fun getTag(): String

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // putFragment only accepts a fragment held by the fragment manager and throws otherwise,
        // hence the isAdded check.
        if (mFrag.isAdded) {
            supportFragmentManager.putFragment(outState, getTag(), mFrag)
        }
    }

    override fun onStop() {
        super.onStop()
    }
}
