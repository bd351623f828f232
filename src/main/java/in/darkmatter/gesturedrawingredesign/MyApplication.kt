/*
 * Installs multidex support and keeps the first created Application object for static access.
 */
package `in`.darkmatter.gesturedrawingredesign

import android.app.Application
import android.content.Context
import android.support.multidex.MultiDex

class MyApplication: Application() {

    var ready: Boolean = false

    override fun attachBaseContext(base: Context?) {
        super.attachBaseContext(base)
        MultiDex.install(this)
    }

    override fun onCreate() {
        super.onCreate()
        // Only the first instance is stored, and getInstance throws a NullPointerException if it
        // is called before this runs.
        instance = instance ?: this
    }

    companion object {

        private var instance: MyApplication? = null

        fun getInstance() : MyApplication {
            return instance!!
        }
    }

}
