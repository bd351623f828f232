package `in`.darkmatter.gesturedrawingredesign.ui

import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.view.Gravity
import android.view.MenuItem
import com.darkmat13r.gesturedrawing.R
import g.a.a.a_2
import g.a.a.c_2
import java.util.Calendar

class AboutActivity : AppCompatActivity() {


    private fun buildCopyrightElement(): c_2 {
        try {
            val element = c_2()
            val copyRight = String.format(getString(R.string.copy_right), Calendar.getInstance().get(Calendar.YEAR))
            element.a(copyRight)
            element.b(R.drawable.ic_copyright_black_24dp)
            element.d(R.color.about_item_icon_color)
            element.c(android.R.color.white)
            element.a(Gravity.CENTER)
            return element
        } catch (ex: Exception) {
            val element = c_2()
            val copyRight = String.format(getString(R.string.copy_right), Calendar.getInstance().get(Calendar.YEAR))
            element.a(copyRight)
            element.a(Gravity.CENTER)
            return element
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val aboutPage = a_2(this)
        aboutPage.a(false)
        aboutPage.g(resources.getString(R.string.app_name))
        aboutPage.a(c_2().apply { a("Version 3.7.0") })
        aboutPage.c("Connect with us")
        aboutPage.a("")
        aboutPage.f("http://studio.example/")
        aboutPage.b("")
        aboutPage.e(applicationContext.packageName)
        aboutPage.d("")
        aboutPage.a(buildCopyrightElement())
        setContentView(aboutPage.a())
        val supportActionBar = supportActionBar
        supportActionBar?.d(true)
    }


    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        if (item?.itemId == android.R.id.home) {
            finish()
        }
        return super.onOptionsItemSelected(item)
    }
}
