package `in`.darkmatter.gesturedrawingredesign

import android.os.Looper
import apiserver.ApiServer
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf

/** The API server stand-in on the port of the app's api_base_url. */
fun startApiServer(): ApiServer = ApiServer.start(8089, "stubs/server/apiserver/api-data.txt")

/** Runs the main looper until [done] holds: Rx work finishes on other threads. */
fun waitUntil(done: () -> Boolean) {
    val end = System.currentTimeMillis() + 10_000
    while (!done() && System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(10)
    }
    shadowOf(Looper.getMainLooper()).idle()
    assertTrue("timed out", done())
}
