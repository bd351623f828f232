/*
 * Colour arithmetic helpers.
 */
package `in`.darkmatter.gesturedrawingredesign.util

import android.graphics.Color

object ColorUtils {

    /**
     * Mixes two colours channel by channel: ratio 1 gives [color1], ratio 0 gives [color2].
     */
    fun blendColors(color1: Int, color2: Int, ratio: Float): Int {
        // With ratio 0.25, each channel is a quarter color1 and three quarters color2, e.g. red
        // 200 and 0 give 50; toInt truncates.
        val inverse = 1f - ratio
        return Color.argb(
            (Color.alpha(color1) * ratio + Color.alpha(color2) * inverse).toInt(),
            (Color.red(color1) * ratio + Color.red(color2) * inverse).toInt(),
            (Color.green(color1) * ratio + Color.green(color2) * inverse).toInt(),
            (Color.blue(color1) * ratio + Color.blue(color2) * inverse).toInt()
        )
    }
}
