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

abstract class SingleFragmentActivity<T : Fragment> : AppCompatActivity() {

    companion object {
        private val TAG = SingleFragmentActivity::class.java.simpleName
    }

    private lateinit var mFrag: T


    protected fun checkUpdate() {
        val updater = b.e.a.a.a_2(this)
        updater.a(b.e.a.a.h.c_2.GOOGLE_PLAY)
        updater.a(object : b.e.a.a.a_2.c_2 {


            override fun a(update: b.e.a.a.j.b_2, isUpdateAvailable: Boolean?) {
                Log.d(TAG, "latest Version :" + update.a() + " ")
                Log.d(TAG, "Version Code : " + update.b())
                Log.d(TAG, "Release Notes : " + update.c())
                Log.d(TAG, "URL : " + update.d())
                Log.d(TAG, "Is update available : " + isUpdateAvailable)
                Log.d(TAG, "Package Name : " + applicationContext.packageName)


                if (isUpdateAvailable!!) {
                    val builder = AlertDialog.Builder(this@SingleFragmentActivity)
                    builder.b(applicationContext.resources.getString(R.string.new_update_title))
                    builder.a(applicationContext.resources.getString(R.string.update_message))
                    builder.a(true)
                    builder.b("Update") { _, _ ->
                        val pname = packageName

                        try {
                            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.market_url) + pname)))
                        } catch (anfe: ActivityNotFoundException) {
                            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.playstore_url) + pname)))
                        }
                    }

                    builder.c()
                }
            }


            override fun a(error: b.e.a.a.h.a_2) {
                Log.d(TAG, "Something went wrong")
            }
        })
        updater.a() // don't forget this
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.container)

        if (savedInstanceState != null)
            mFrag = supportFragmentManager.getFragment(savedInstanceState, tag) as T
        else
            mFrag = initialFrag()

        if (!mFrag.isAdded) {
            val fr = supportFragmentManager.a()
            fr.a(R.id.container, mFrag, tag)
            fr.a()
        }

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

    abstract val tag: String

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        if (mFrag.isAdded) {
            supportFragmentManager.putFragment(outState, tag, mFrag)
        }
    }

    override fun onStop() {
        super.onStop()
    }
}
