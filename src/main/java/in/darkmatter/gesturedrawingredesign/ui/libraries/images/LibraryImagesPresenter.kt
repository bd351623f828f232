/*
 * Contract the images fragment calls: it exposes the data source, imports URIs, deletes by adapter
 * position with a completion callback, and reloads.
 */
package `in`.darkmatter.gesturedrawingredesign.ui.libraries.images

import android.net.Uri
import `in`.darkmatter.gesturedrawingredesign.base.BasePresenter

interface LibraryImagesPresenter : BasePresenter {
    val dataSource:String
    fun importImages(uris:List<Uri>)
    fun deleteImages(indices:List<Int>, onDone:()->Unit)
    fun reloadImages()
}
