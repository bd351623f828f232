/*
 * Holds image display flags, and by default only showTimer and enableSound are true.
 */
package `in`.darkmatter.gesturedrawingredesign.model

/**
 * Options for displaying an image
 */
data class ImageOption(
    var showGrid: Boolean = false,
    var flip: Boolean = false,
    var bnw: Boolean = false,
    var showTimer: Boolean = true,
    var enableSound: Boolean = true
) {
    /**
     * The bnw flag is printed under the label isBnW.
     */
    override fun toString(): String {
        return "ImageOption(showGrid=$showGrid, flip=$flip, isBnW=$bnw, showTimer=$showTimer, enableSound=$enableSound)"
    }
}
