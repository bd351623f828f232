package `in`.darkmatter.gesturedrawingredesign.ui.splash

import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import com.darkmat13r.gesturedrawing.R

class SplashActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_splash)
        // The theme is set after setContentView, so the views inflated above do not take AppTheme.
        setTheme(R.style.AppTheme)
    }
}
