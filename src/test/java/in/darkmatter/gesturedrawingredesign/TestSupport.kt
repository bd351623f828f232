package `in`.darkmatter.gesturedrawingredesign

import android.os.Looper
import apiserver.ApiServer
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The API server stand-in on the port of the app's api_base_url. */
fun startApiServer(): ApiServer = ApiServer.start(8089, "stubs/server/apiserver/api-data.txt")

/**
 * Runs the main looper (and its frames) until [done] holds: Rx and HTTP work finishes on other
 * threads, within 10 s.
 */
fun waitUntil(what: String = "", done: () -> Boolean) {
    val end = System.currentTimeMillis() + 10_000
    while (true) {
        // Each pass runs 20 ms of main-looper time, then lets real time pass for the other
        // threads.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        if (done()) return
        // Checked after done(), so a condition met on the last pass still counts.
        assertTrue("timed out waiting for $what", System.currentTimeMillis() < end)
        Thread.sleep(20)
    }
}
