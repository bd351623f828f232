package `in`.darkmatter.gesturedrawingredesign.ui.pinterest

import android.content.Intent
import android.net.Uri

/**
 * MyPinterestActivity returns the picked pins' image Uris as a list under Intent.EXTRA_STREAM.
 */
object PinShareHelper {
    /**
     * Returns an empty list, never null, when there is no data or no extra.
     */
    fun extractPins(data: Intent?): List<Uri> =
        data?.getParcelableArrayListExtra<Uri>(Intent.EXTRA_STREAM) ?: emptyList()
}
