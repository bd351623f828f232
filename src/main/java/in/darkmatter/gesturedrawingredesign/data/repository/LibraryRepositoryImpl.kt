/*
 * Reads and writes libraries and their images through the DAOs of one shared AppDatabase kept in
 * mDatabase. init must run first, because mDatabase is lateinit and any other method called before
 * it throws. Methods returning Observable do their database work at once on the caller's thread
 * and wrap the result, or Unit, with Observable.just, so subscribing neither reruns nor delays
 * that work. The two InTransaction methods group their writes in one transaction and signal
 * success through a callback.
 */
package `in`.darkmatter.gesturedrawingredesign.data.repository

import android.content.Context
import io.reactivex.Observable
import `in`.darkmatter.gesturedrawingredesign.database.AppDatabase
import `in`.darkmatter.gesturedrawingredesign.model.Library
import `in`.darkmatter.gesturedrawingredesign.model.LibImage

object LibraryRepositoryImpl : LibraryRepository {
    private lateinit var mDatabase: AppDatabase

    /**
     * The list is fetched once, at call time; later changes to the table are not emitted.
     */
    fun getLibraries(source: String): Observable<List<Library>> {
        return Observable.just(mDatabase.libraryDao().getAll())
    }

    /**
     * Each delete is a separate DAO call outside any transaction, so if one throws, the earlier
     * deletes stay applied and no Observable is returned.
     */
    fun deleteLibraries(objects: List<Library>): Observable<Unit> {
        objects.forEach { mDatabase.libraryDao().delete(it) }
        return Observable.just(Unit)
    }

    fun init(context: Context) {
        mDatabase = AppDatabase.getDatabase(context)
    }

    fun getImageUrls(libId: Long): Observable<List<String>> {
        return Observable.just(mDatabase.libImageDao().getUrls(libId))
    }

    /**
     * Writes through insert; whether an existing row is replaced depends on that DAO method's
     * conflict handling.
     */
    fun updateLibrary(library: Library): Observable<Unit> {
        mDatabase.libraryDao().insert(library)
        return Observable.just(Unit)
    }

    /**
     * The insert commits only if it returns normally; if it throws, the transaction rolls back and
     * the exception propagates.
     * onComplete runs only after the commit.
     */
    fun updateLibraryInTransaction(library: Library, onComplete: () -> Unit) {
        val database = mDatabase
        try {
            database.beginTransaction()
            database.libraryDao().insert(library)
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
        }
        onComplete()
    }

    fun getLibraryImages(libId: Long, source: String): Observable<List<LibImage>> {
        return Observable.just(mDatabase.libImageDao().getByLibId(libId))
    }

    fun deleteLibraryImages(libId: Long): Observable<Unit> {
        mDatabase.libImageDao().deleteByLibId(libId)
        return Observable.just(Unit)
    }

    /**
     * Inserts all images in one transaction, so any failure rolls back the whole batch.
     * onComplete runs only after the commit.
     */
    fun insertImagesInTransaction(library: List<LibImage>, onComplete: () -> Unit) {
        val database = mDatabase
        try {
            database.beginTransaction()
            database.libImageDao().insertAll(library)
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
        }
        onComplete()
    }

    fun deleteImages(libImages: List<LibImage>): Observable<Unit> {
        mDatabase.libImageDao().deleteAll(libImages)
        return Observable.just(Unit)
    }
}
