package `in`.darkmatter.gesturedrawingredesign.data.remote

import android.content.Context
import io.reactivex.Observable
import `in`.darkmatter.gesturedrawingredesign.model.LibImage
import `in`.darkmatter.gesturedrawingredesign.model.Library
import `in`.darkmatter.gesturedrawingredesign.data.repository.LibraryDataSource
import `in`.darkmatter.gesturedrawingredesign.data.repository.LibraryRepositoryImpl
import `in`.darkmatter.gesturedrawingredesign.data.library.LibraryRepository

/**
 * Remote data source for library operations
 */
object LibraryRemoteSource : LibraryDataSource {
    
    /**
     * Removes the images stored for the given ID
     * @param imageId The ID passed to the repository
     * @return Observable that completes when the operation is done
     */
    override fun removeImage(imageId: Long): Observable<Unit> {
        // Delegates to deleteLibraryImages with the same ID, so the images are deleted, not only
        // detached.
        return LibraryRepositoryImpl.deleteLibraryImages(imageId)
    }
    
    /**
     * Passes a list of libraries to the repository
     * @param objects The libraries
     * @return Observable that completes when the operation is done
     */
    override fun deleteLibraries(objects: List<Library>): Observable<Unit> {
        return LibraryRepositoryImpl.deleteLibraries(objects)
    }
    
    /**
     * Passes a list of images to the repository
     * @param libImages The images
     * @return Observable that completes when the operation is done
     */
    override fun deleteImages(libImages: List<LibImage>): Observable<Unit> {
        return LibraryRepositoryImpl.deleteImages(libImages)
    }
    
    /**
     * Fetches image URLs for a specific library
     * @param libraryId The ID of the library to fetch images for
     * @return Observable that emits a list of image URL strings
     */
    override fun fetchNames(libraryId: Long): Observable<List<String>> {
        return LibraryRepositoryImpl.getImageUrls(libraryId)
    }
    
    /**
     * Initializes the underlying repository with a context
     * @param context The Android context
     */
    override fun init(context: Context) {
        LibraryRepositoryImpl.init(context)
    }

    /**
     * Loads libraries
     * @param source Source identifier ("local" or another source)
     * @return Observable that emits the list of libraries
     */
    override fun loadLibraries(source: String): Observable<List<Library>> {
        // Only the exact, case-sensitive string "local" reads from the repository; any other
        // value, including an empty string, goes to the remote API.
        return if (source == "local") {
            // Local libraries come from the repository
            LibraryRepositoryImpl.getLibraries(source)
        } else {
            // Otherwise get libraries from remote API
            LibraryRepository.loadLibraries()
        }
    }
    
    /**
     * Passes a library to the repository for updating
     * @param library The library
     * @return Observable that completes when the operation is done
     */
    override fun downloadLibrary(library: Library): Observable<Unit> {
        // Maps to updateLibrary; no network download happens here.
        return LibraryRepositoryImpl.updateLibrary(library)
    }
    /**
     * Same update as downloadLibrary, but run in a transaction that reports completion through
     * onComplete instead of a stream.
     */
    override fun downloadLibraryWithCallback(
        library: Library,
        onComplete: () -> Unit
    ) {
        LibraryRepositoryImpl.updateLibraryInTransaction(library, onComplete)
    }

    /**
     * Loads images for a library
     * @param packageId The ID of the library to load images for
     * @param source Source identifier ("local" or another source)
     * @return Observable that emits the list of images
     */
    override fun loadImages(packageId: Long, source: String): Observable<List<LibImage>> {
        // Same "local" rule as loadLibraries; the source is passed on to the repository, while the
        // remote path ignores it.
        return if (source == "local") {
            // Local images come from the repository
            LibraryRepositoryImpl.getLibraryImages(packageId, source)
        } else {
            // Otherwise get images from remote API
            LibraryRepository.loadImages(packageId)
        }
    }
    
    /**
     * Passes images and a completion callback to the repository
     * @param library The images
     * @param onComplete Callback handed to the repository
     */
    override fun downloadImagesWithCallback(
        library: List<LibImage>,
        onComplete: () -> Unit
    ) {
        // Inserts the images in one transaction; onComplete is handed to the repository, which
        // decides when to call it.
        LibraryRepositoryImpl.insertImagesInTransaction(library, onComplete)
    }
    
}
