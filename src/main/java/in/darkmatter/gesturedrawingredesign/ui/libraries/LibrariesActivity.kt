/*
 * Hosts one LibrariesFragment, initialises the remote library source, then binds a presenter to
 * the fragment using the data source passed in the launching intent.
 */
package `in`.darkmatter.gesturedrawingredesign.ui.libraries

import `in`.darkmatter.gesturedrawingredesign.data.remote.LibraryRemoteSource
import `in`.darkmatter.gesturedrawingredesign.ui.SingleFragmentActivity

class LibrariesActivity : SingleFragmentActivity<LibrariesFragment>() {

    override fun initialFrag(): LibrariesFragment {
        return LibrariesFragment.newInstance()
    }

    override fun initPresenter(view: LibrariesFragment) {
        LibraryRemoteSource.init(this)
        val dataSource = intent.getStringExtra("DATA_SOURCE")
        // The new presenter is not stored here, and dataSource is null when the intent has no
        // DATA_SOURCE extra.
        LibrariesPresenterImpl(view, true, dataSource)
    }

    override fun getTag(): String {
        return LibrariesFragment::class.java.simpleName
    }
}
