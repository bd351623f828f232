/*
 * Delegates to PreferenceRepositoryImpl to expose the stored practice preference as an Observable,
 * keeping no state of its own.
 */
package `in`.darkmatter.gesturedrawingredesign.data.remote

import io.reactivex.Observable
import `in`.darkmatter.gesturedrawingredesign.model.PracticePreference
import `in`.darkmatter.gesturedrawingredesign.data.repository.PreferenceRepository
import `in`.darkmatter.gesturedrawingredesign.data.repository.PreferenceRepositoryImpl

object ProfileRemoteSource : PreferenceRepository {
    
    /**
     * Returns the repository's stream directly; nothing is cached here.
     */
    fun fetchProfile(): Observable<PracticePreference> {
        return PreferenceRepositoryImpl.getPreference()
    }
}
