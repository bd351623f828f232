package `in`.darkmatter.gesturedrawingredesign.ui

import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.view.Gravity
import android.view.MenuItem
import com.darkmat13r.gesturedrawing.R
import mehdi.sakout.aboutpage.AboutPage
import mehdi.sakout.aboutpage.Element
import java.util.Calendar

class AboutActivity : AppCompatActivity() {


    /**
     * Uses R.string.copy_right as a format pattern whose single argument is the current year. If
     * any step in the try throws, the catch builds a plainer row with the same centered title but
     * no icon or tints.
     */
    private fun buildCopyrightElement(): Element {
        try {
            val element = Element()
            val copyRight = String.format(getString(R.string.copy_right), Calendar.getInstance().get(Calendar.YEAR))
            element.setTitle(copyRight)
            element.setIconDrawable(R.drawable.ic_copyright_black_24dp)
            element.setIconTint(R.color.about_item_icon_color)
            element.setIconNightTint(android.R.color.white)
            element.setGravity(Gravity.CENTER)
            return element
        } catch (ex: Exception) {
            val element = Element()
            val copyRight = String.format(getString(R.string.copy_right), Calendar.getInstance().get(Calendar.YEAR))
            element.setTitle(copyRight)
            element.setGravity(Gravity.CENTER)
            return element
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val aboutPage = AboutPage(this)
        aboutPage.isRTL(false)
        aboutPage.setDescription(resources.getString(R.string.app_name))
        aboutPage.addItem(Element().apply { setTitle("Version 3.7.0") })
        aboutPage.addGroup("Connect with us")
        aboutPage.addEmail("")
        aboutPage.addWebsite("http://studio.example/")
        aboutPage.addFacebook("")
        aboutPage.addPlayStore(applicationContext.packageName)
        aboutPage.addInstagram("")
        aboutPage.addItem(buildCopyrightElement())
        // create() builds the view from the items added so far, so every item must be added before
        // this call.
        setContentView(aboutPage.create())
        val supportActionBar = supportActionBar
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }


    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        // The up arrow enabled in onCreate arrives as android.R.id.home; finishing returns to the
        // previous screen, and the call still falls through to super.
        if (item?.itemId == android.R.id.home) {
            finish()
        }
        return super.onOptionsItemSelected(item)
    }
}
