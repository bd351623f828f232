package `in`.darkmatter.gesturedrawingredesign.base

/**
 * A presenter that reloads its data on request.
 */
interface Refreshable {
    /**
     * Reloads the presenter's data and may be called whenever the user asks.
     */
    fun refresh()
}
