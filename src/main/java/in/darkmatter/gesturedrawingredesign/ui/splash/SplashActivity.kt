package `in`.darkmatter.gesturedrawingredesign.ui.splash

import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import com.darkmat13r.gesturedrawing.R

class SplashActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme is set before the layout is inflated, so the splash views take AppTheme.
        setTheme(R.style.AppTheme)
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_splash)
    }
}
