/*
 * init obtains the shared database but keeps no reference to it; getPreference returns an
 * Observable that completes without emitting, and savePreference ignores its argument.
 */
package `in`.darkmatter.gesturedrawingredesign.data.repository

import android.content.Context
import io.reactivex.Observable
import `in`.darkmatter.gesturedrawingredesign.database.AppDatabase
import `in`.darkmatter.gesturedrawingredesign.model.PracticePreference

object PreferenceRepositoryImpl : PreferenceRepository {

    fun init(context: Context) {
        AppDatabase.getDatabase(context)
    }

    fun getPreference(): Observable<PracticePreference> {
        return Observable.empty()
    }

    fun savePreference(appPreference: PracticePreference) {

    }
}
