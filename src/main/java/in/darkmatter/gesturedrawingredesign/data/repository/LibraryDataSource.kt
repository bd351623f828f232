/*
 * Contract for loading, deleting and downloading libraries and their images, with the source
 * string choosing between database and API. Every method except init and the callback variants
 * answers through an Observable.
 */
package `in`.darkmatter.gesturedrawingredesign.data.repository

import android.content.Context
import `in`.darkmatter.gesturedrawingredesign.model.LibImage
import `in`.darkmatter.gesturedrawingredesign.model.Library
import io.reactivex.Observable

/**
 * Where libraries and their images come from: "local" reads the database, any other source the
 * API.
 */
interface LibraryDataSource {
    fun init(context: Context)

    fun loadLibraries(source: String): Observable<List<Library>>

    fun loadImages(packageId: Long, source: String): Observable<List<LibImage>>

    fun fetchNames(libraryId: Long): Observable<List<String>>

    fun deleteLibraries(objects: List<Library>): Observable<Unit>

    fun deleteImages(libImages: List<LibImage>): Observable<Unit>

    fun removeImage(imageId: Long): Observable<Unit>

    fun downloadLibrary(library: Library): Observable<Unit>

    /**
     * The callback variants report completion by calling onComplete instead of emitting through an
     * Observable.
     */
    fun downloadLibraryWithCallback(library: Library, onComplete: () -> Unit)

    fun downloadImagesWithCallback(library: List<LibImage>, onComplete: () -> Unit)
}
