/*
 * Shows the outcome of a practice session. A long extra named "TimeSpent" is split by
 * TimeFormatter into hours, minutes and seconds, and each part goes into its own text view. The
 * practice preference string is passed on unchanged to the image review screen, and the
 * application-wide ready flag is cleared.
 */
package `in`.darkmatter.gesturedrawingredesign.ui.slide.result

import android.content.Intent
import android.os.Bundle
import android.support.design.button.MaterialButton
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.AppCompatTextView
import android.support.v7.widget.Toolbar
import android.view.MenuItem
import com.darkmat13r.gesturedrawing.R
import `in`.darkmatter.gesturedrawingredesign.MyApplication
import `in`.darkmatter.gesturedrawingredesign.ResourceIds
import `in`.darkmatter.gesturedrawingredesign.model.PracticePreference
import `in`.darkmatter.gesturedrawingredesign.util.TimeFormatter
import `in`.darkmatter.gesturedrawingredesign.ui.image.ImageSliderActivity

class ResultActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_result)
        val toolbar = findViewById<Toolbar>(ResourceIds.toolbar)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // If the extra is missing, the value falls back to 0L.
        val timeSpent = intent.getLongExtra("TimeSpent", 0L)
        val timeSpan = TimeFormatter.toTimeSpan(timeSpent)
        val tvTimeSpentHours = findViewById<AppCompatTextView>(ResourceIds.tv_timeSpentHours)
        tvTimeSpentHours.text = timeSpan.hours.toString()
        val tvTimeSpentMinutes = findViewById<AppCompatTextView>(ResourceIds.tv_timeSpentMinutes)
        tvTimeSpentMinutes.text = timeSpan.minutes.toString()
        val tvTimeSpentSec = findViewById<AppCompatTextView>(ResourceIds.tv_timeSpentSec)
        tvTimeSpentSec.text = timeSpan.seconds.toString()
        // Read once here and captured by the click listener. The review screen gets the same value
        // under the same key, or null if this intent had none.
        val practice = intent.getStringExtra(PracticePreference::class.java.simpleName)
        val btnReviewImages = findViewById<MaterialButton>(ResourceIds.btn_reviewImages)
        btnReviewImages.setOnClickListener {
            startActivity(Intent(this,ImageSliderActivity::class.java).apply {
                putExtra(PracticePreference::class.java.simpleName, practice)
            })
        }
        // Runs on every creation of this screen, including recreation.
        MyApplication.getInstance().ready = false
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        // A null item fails this check. After finish(), the call still falls through to super, and
        // its result is returned.
        if(item?.itemId == android.R.id.home){
            finish()
        }
        return super.onOptionsItemSelected(item)
    }
}
