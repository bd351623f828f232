package `in`.darkmatter.gesturedrawingredesign.data.remote

import d.d.o
import `in`.darkmatter.gesturedrawingredesign.data.PracticePreference
import `in`.darkmatter.gesturedrawingredesign.data.repository.PreferenceRepository
import `in`.darkmatter.gesturedrawingredesign.data.repository.PreferenceRepositoryImpl

/**
 * Reads the stored preference through PreferenceRepositoryImpl rather than calling a remote
 * service itself.
 */
object ProfileRemoteSource : PreferenceRepository {
    
    override fun fetchProfile(): o<PracticePreference> {
        return PreferenceRepositoryImpl.getPreference()
    }
}
