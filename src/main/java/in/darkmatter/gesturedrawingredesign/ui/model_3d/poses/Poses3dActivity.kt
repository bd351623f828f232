/*
 * Hosts a PosesFragment and binds it to a PosesPresenterImpl for the category id passed in the
 * launching intent.
 */
package `in`.darkmatter.gesturedrawingredesign.ui.model_3d.poses

import android.widget.Toast
import `in`.darkmatter.gesturedrawingredesign.ui.SingleFragmentActivity

class Poses3dActivity : SingleFragmentActivity<PosesFragment>() {
    override fun getTag() = PosesFragment::class.java.simpleName

    override fun initialFrag() = PosesFragment.newInstance()

    override fun initPresenter(view: PosesFragment) {
        // -1 is the default when the extra is missing. In that case the activity closes with a
        // toast and no presenter is created.
        val categoryId = intent.getIntExtra("category_id", -1)
        if (categoryId != -1) {
            PosesPresenterImpl(categoryId, view)
        } else {
            this.finish()
            val toast = Toast.makeText(this, "Invalid category", Toast.LENGTH_SHORT)
            toast.show()
        }
    }

}
