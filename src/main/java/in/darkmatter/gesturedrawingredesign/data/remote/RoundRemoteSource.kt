package `in`.darkmatter.gesturedrawingredesign.data.remote

import android.content.Context
import io.reactivex.Observable
import `in`.darkmatter.gesturedrawingredesign.model.Round
import `in`.darkmatter.gesturedrawingredesign.data.repository.RoundRepository
import `in`.darkmatter.gesturedrawingredesign.data.repository.RoundRepositoryImpl

/**
 * Remote data source for round operations
 */
object RoundRemoteSource : RoundRepository {
    
    /**
     * Call before the other methods so the repository has its context.
     */
    fun init(context: Context) {
        RoundRepositoryImpl.init(context)
    }
    /**
     * Saves a round profile in the background
     * @param roundProfile The round profile to save
     */
    fun saveRoundProfile(roundProfile: Round) {
        // Returns nothing, so callers cannot see when the save finishes or whether it failed.
        RoundRepositoryImpl.saveRoundInBackground(roundProfile)
    }
    
    /**
     * Loads all round profiles
     * @return Observable that emits the list of rounds
     */
    fun loadRoundProfiles(): Observable<List<Round>> {
        return RoundRepositoryImpl.getRounds()
    }
    
    /**
     * Passes a round profile to the repository
     * @param roundProfile The round profile
     * @return Observable that completes when the operation is done
     */
    fun deleteRound(roundProfile: Round): Observable<Unit> {
        return RoundRepositoryImpl.deleteRound(roundProfile)
    }
}
