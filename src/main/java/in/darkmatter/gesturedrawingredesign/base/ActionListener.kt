package `in`.darkmatter.gesturedrawingredesign.base

/**
 * Changes of a list that a presenter reports to its view.
 */
interface ActionListener {
    /**
     * BaseListFragment treats index as the number of rows removed from the start.
     */
    fun onIndexChanged(index: Int)

    fun onRangeChanged(start: Int, count: Int)

    fun onEnabledChanged(enabled: Boolean)

    fun onReset()
}
