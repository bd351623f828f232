package `in`.darkmatter.gesturedrawingredesign.base

/**
 * A presenter's lifecycle: subscribe when its view becomes active, unsubscribe when it goes.
 */
interface BasePresenter {
    /**
     * Called on every resume and paired with unsubscribe on pause, so it runs many times.
     */
    fun subscribe()

    fun unsubscribe()
}
