/*
 * setPresenter must run before onResume, because mPresenter is lateinit and both onResume and
 * onPause call it. isActive lets presenters skip work once the fragment is detached or its view is
 * gone. Loading and message calls are posted to the main thread through the activity and do
 * nothing once no activity is attached.
 */
package `in`.darkmatter.gesturedrawingredesign.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import `in`.darkmatter.gesturedrawingredesign.base.BasePresenter
import `in`.darkmatter.gesturedrawingredesign.base.BaseView
import `in`.darkmatter.gesturedrawingredesign.ui.dialog.LoadingDialogFragment

/**
 * A screen of the given layout driven by a presenter: the presenter subscribes while the screen is
 * resumed, and the loading indicator is the loading dialog.
 */
abstract class BaseViewFragment<P : BasePresenter>(private val layoutId: Int) : BaseFragment(), BaseView<P> {

    lateinit var mPresenter: P

    private var loadingDialog: LoadingDialogFragment? = null

    open val tagX: String get() = javaClass.simpleName

    override fun setPresenter(presenter: P) {
        mPresenter = presenter
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(layoutId, container, false)
    }

    override fun onResume() {
        super.onResume()
        mPresenter.subscribe()
    }

    override fun onPause() {
        super.onPause()
        mPresenter.unsubscribe()
    }

    override val isActive: Boolean
        get() = isAdded && view != null

    /**
     * Presenters may call this from a background thread, so the dialog is handled on the main
     * thread.
     */
    override fun setLoadingIndicator(active: Boolean) {
        activity?.runOnUiThread {
            // Without a fragment manager the fragment is not attached, so nothing is shown or
            // dismissed.
            val manager = fragmentManager ?: return@runOnUiThread
            // The null check keeps repeated true calls from stacking dialogs; one dialog stays up
            // until a false call.
            if (active && loadingDialog == null) {
                loadingDialog = LoadingDialogFragment.newInstance().also {
                    // commitAllowingStateLoss lets this run even after state is saved, at the cost
                    // that the dialog may be lost on restore.
                    manager.beginTransaction().add(it, LoadingDialogFragment::class.java.simpleName)
                        .commitAllowingStateLoss()
                }
            } else if (!active) {
                loadingDialog?.dismissAllowingStateLoss()
                // Cleared so that the next true call creates a fresh dialog.
                loadingDialog = null
            }
        }
    }

    override fun showMessage(message: String) {
        activity?.runOnUiThread { Toast.makeText(activity, message, Toast.LENGTH_SHORT).show() }
    }

    override fun showMessage(messageId: Int) {
        activity?.runOnUiThread { Toast.makeText(activity, messageId, Toast.LENGTH_SHORT).show() }
    }
}
