/*
 * Hosts a single LibraryImagesFragment and builds its presenter from the launching intent's
 * extras: library id, data source and library name. In onCreate, the superclass setup runs first,
 * then the repository is initialised with this activity.
 */
package `in`.darkmatter.gesturedrawingredesign.ui.libraries.images

import android.os.Bundle
import `in`.darkmatter.gesturedrawingredesign.data.repository.LibraryRepositoryImpl
import `in`.darkmatter.gesturedrawingredesign.ui.SingleFragmentActivity

class LibraryImagesActivity : SingleFragmentActivity<LibraryImagesFragment>(){
    override fun initialFrag(): LibraryImagesFragment {
        return LibraryImagesFragment.newInstance()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        LibraryRepositoryImpl.init(this)
    }

    override fun getTag(): String {
        return LibraryImagesFragment::class.java.simpleName
    }

    override fun initPresenter(view: LibraryImagesFragment) {
        // A missing LIB_ID extra yields -1. Either string extra may be null if it was not
        // supplied.
        val libId = intent.getLongExtra("LIB_ID", -1)
        val dataSource = intent.getStringExtra("DATA_SOURCE")
        val libName = intent.getStringExtra("lib_name")
        ImageLibraryPresenter(
            libId,
            view,
            dataSource,
            libName
        )
    }

}
