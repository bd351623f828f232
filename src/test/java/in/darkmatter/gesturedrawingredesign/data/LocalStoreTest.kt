/*
 * Checks on-device storage through RoundRemoteSource and LibraryRemoteSource under Robolectric. A
 * round is saved, polled for until the background save lands, compared and deleted. A library and
 * its images are stored, renamed, listed and deleted. The library callbacks are also tested to
 * fire only after the data is committed, by reading it back from another thread inside them.
 */
package `in`.darkmatter.gesturedrawingredesign.data

import `in`.darkmatter.gesturedrawingredesign.data.remote.LibraryRemoteSource
import `in`.darkmatter.gesturedrawingredesign.data.remote.RoundRemoteSource
import `in`.darkmatter.gesturedrawingredesign.model.LibImage
import `in`.darkmatter.gesturedrawingredesign.model.Library
import `in`.darkmatter.gesturedrawingredesign.model.Round
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class LocalStoreTest {

    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun roundsAreSavedListedAndDeleted() {
        RoundRemoteSource.init(context)
        val round = Round("Warm up", 3, 30_000, 60_000, 5, 5_000, "bell")
        RoundRemoteSource.saveRoundProfile(round)
        // the save runs on its own thread
        var stored = emptyList<Round>()
        // Polls at most 100 times, 20 ms apart (about 2 s), because saveRoundProfile returns
        // before its write finishes.
        for (attempt in 1..100) {
            stored = RoundRemoteSource.loadRoundProfiles().blockingFirst().filter { it.name == "Warm up" }
            if (stored.isNotEmpty()) break
            Thread.sleep(20)
        }
        assertEquals(1, stored.size)
        // Copying the generated id into the original makes the equality check cover every other
        // field.
        assertEquals(round.copy(id = stored[0].id), stored[0])

        RoundRemoteSource.deleteRound(stored[0]).blockingFirst()
        assertTrue(RoundRemoteSource.loadRoundProfiles().blockingFirst().none { it.name == "Warm up" })
    }

    @Test
    fun librariesAndTheirImagesAreStoredReadAndDeleted() {
        LibraryRemoteSource.init(context)
        var completed = 0
        // the callbacks come after the commit: another thread already reads what was stored
        fun elsewhere(read: () -> Any) =
            Observable.fromCallable(read).subscribeOn(Schedulers.io()).timeout(5, TimeUnit.SECONDS).blockingFirst()
        // Holds what each other-thread read returned, in callback order.
        val seen = mutableListOf<Any>()
        LibraryRemoteSource.downloadLibraryWithCallback(Library("Hands", 0, id = 7)) {
            completed++
            seen += elsewhere { LibraryRemoteSource.loadLibraries("local").blockingFirst().filter { it.id == 7L }.map { it.name } }
        }
        // single fails the test if id 7 is missing or appears more than once.
        val library = LibraryRemoteSource.loadLibraries("local").blockingFirst().single { it.id == 7L }
        assertEquals("Hands", library.name)

        // Downloading with the same id must replace the name rather than add a row, which the
        // single lookup on the next line requires.
        LibraryRemoteSource.downloadLibrary(library.copy(name = "Open hands")).blockingFirst()
        assertEquals("Open hands", LibraryRemoteSource.loadLibraries("local").blockingFirst().single { it.id == 7L }.name)

        val images = listOf(LibImage("file:///a.png", 7), LibImage("file:///b.png", 7), LibImage("file:///c.png", 8))
        LibraryRemoteSource.downloadImagesWithCallback(images) {
            completed++
            seen += elsewhere { LibraryRemoteSource.fetchNames(7).blockingFirst() }
        }
        // Both callbacks must have run, once each, by the time their calls returned.
        assertEquals(2, completed)
        // The io-thread reads must already see the library name and only library 7's two images,
        // not the one for library 8.
        assertEquals(listOf(listOf("Hands"), listOf("file:///a.png", "file:///b.png")), seen)
        assertEquals(listOf("file:///a.png", "file:///b.png"), LibraryRemoteSource.fetchNames(7).blockingFirst())
        val stored = LibraryRemoteSource.loadImages(7, "local").blockingFirst()
        assertEquals(2, stored.size)

        // Deleting the first stored image must leave only b.
        LibraryRemoteSource.deleteImages(stored.take(1)).blockingFirst()
        assertEquals(listOf("file:///b.png"), LibraryRemoteSource.fetchNames(7).blockingFirst())
        // Afterwards fetchNames(8) must be empty, so image c is gone too.
        LibraryRemoteSource.removeImage(8).blockingFirst()
        assertTrue(LibraryRemoteSource.fetchNames(8).blockingFirst().isEmpty())
        LibraryRemoteSource.deleteLibraries(listOf(library)).blockingFirst()
        assertTrue(LibraryRemoteSource.loadLibraries("local").blockingFirst().none { it.id == 7L })
    }
}
