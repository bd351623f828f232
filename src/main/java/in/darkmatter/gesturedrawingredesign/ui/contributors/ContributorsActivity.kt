/*
 * Static screen that only inflates the contributors layout; it has no presenter and reads no
 * intent extras.
 */
package `in`.darkmatter.gesturedrawingredesign.ui.contributors

import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import com.darkmat13r.gesturedrawing.R

class ContributorsActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_contributors)
    }
}
