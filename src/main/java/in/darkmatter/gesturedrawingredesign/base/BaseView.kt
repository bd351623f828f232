package `in`.darkmatter.gesturedrawingredesign.base

/**
 * A view driven by a presenter of type [T].
 */
interface BaseView<T> {
    fun setPresenter(presenter: T)

    /**
     * Presenters may call these from a background thread; BaseViewFragment moves the work to the
     * main thread.
     */
    fun setLoadingIndicator(active: Boolean)

    fun showMessage(message: String)

    fun showMessage(messageId: Int)

    /**
     * False once the view is gone, so late results are not shown.
     */
    val isActive: Boolean
}
