/*
 * Full-screen host for the image slider that picks its presenter from the launching intent. A
 * practice-preference file name selects FileImagesPresenter, starting at the first image. Without
 * one, a library id, start position and data source select LocalImagesPresenter.
 */
package `in`.darkmatter.gesturedrawingredesign.ui.image

import android.os.Bundle
import android.view.Window
import android.view.WindowManager
import `in`.darkmatter.gesturedrawingredesign.model.PracticePreference
import `in`.darkmatter.gesturedrawingredesign.ui.SingleFragmentActivity

class ImageSliderActivity : SingleFragmentActivity<ImageSliderFragment>() {
    override fun onCreate(savedInstanceState: Bundle?) {
        // requestWindowFeature must be called before any content view is added, so it runs ahead
        // of super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)
        super.onCreate(savedInstanceState)
    }

    override fun initialFrag(): ImageSliderFragment {
        return ImageSliderFragment.newInstance()
    }

    override fun initPresenter(view: ImageSliderFragment) {
        val fileName = intent.getStringExtra(PracticePreference::class.java.simpleName)
        val dataSource = intent.getStringExtra("DATA_SOURCE")
        if (fileName != null) {
            FileImagesPresenter(fileName, 0, view)
        } else {
            // If these extras are missing, both the id and the position default to -1.
            val libId = intent.getLongExtra("LIB_ID", -1L)
            val position = intent.getIntExtra("POSITION", -1)
            LocalImagesPresenter(libId, position, view, dataSource)
        }
    }

    override fun getTag(): String {
        return ImageSliderFragment::class.java.simpleName
    }
}
