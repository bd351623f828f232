/*
 * Stores Round records through the database's menuItemDao, using mDatabase, which init must set
 * first. saveRoundInBackground inserts on a new thread inside a transaction, so it returns before
 * the write and reports neither completion nor failure. getRounds and deleteRound work on the
 * caller's thread and wrap their result with Observable.just.
 */
package `in`.darkmatter.gesturedrawingredesign.data.repository

import android.content.Context
import io.reactivex.Observable
import `in`.darkmatter.gesturedrawingredesign.database.AppDatabase
import `in`.darkmatter.gesturedrawingredesign.model.Round

object RoundRepositoryImpl : RoundRepository {
    private lateinit var mDatabase: AppDatabase

    /**
     * Reads mDatabase when run, not when built, so init must have run by then.
     */
    private class SaveRoundTask(private val roundProfile: Round) : Runnable {
        override fun run() {
            val database = mDatabase
            try {
                database.beginTransaction()
                database.menuItemDao().insert(roundProfile)
                database.setTransactionSuccessful()
            } finally {
                database.endTransaction()
            }
        }
    }

    fun saveRoundInBackground(roundProfile: Round) {
        var backgroundThread = Thread(SaveRoundTask(roundProfile))
        backgroundThread.start()
    }

    fun init(context: Context) {
        mDatabase = AppDatabase.getDatabase(context)
    }

    fun getRounds(): Observable<List<Round>> {
        return Observable.just(mDatabase.menuItemDao().getAll())
    }

    fun deleteRound(roundProfile: Round): Observable<Unit> {
        mDatabase.menuItemDao().delete(roundProfile)
        return Observable.just(Unit)
    }

}
