/*
 * Sends the reset request on the io scheduler and reports the result to the view on the main
 * thread. Its init registers it with the view, and subscribe then asks the view to bind its
 * listeners. It tracks only one request at a time, and unsubscribe drops any request still
 * pending.
 */
package `in`.darkmatter.gesturedrawingredesign.ui.auth.reset

import com.darkmat13r.gesturedrawing.R
import `in`.darkmatter.gesturedrawingredesign.data.remote.AuthApi
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

class ResetPasswordPresenterImpl(private val view: ResetPasswordView) : ResetPasswordPresenter {
    private val disposables = CompositeDisposable()

    init {
        view.setPresenter(this)
    }

    override fun requestPasswordReset(email: String) {
        // Clearing first disposes any earlier request, so after a double tap only the latest
        // response is reported.
        disposables.clear()
        view.setLoadingIndicator(true)
        val disposable = AuthApi.requestPasswordReset(email).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ apiResponse ->
                view.setLoadingIndicator(false)
                // A null response only hides the loader; otherwise the error flag decides which
                // dialog shows the server message.
                apiResponse?.let {
                    if (it.error) {
                        view.showError(it.message)
                    } else {
                        view.showSuccess(it.message)
                    }
                }
            }, { throwable: Throwable? ->
                view.setLoadingIndicator(false)
                // Every error shows the same fixed connection message, not the throwable's text.
                view.showMessage(R.string.error_unable_to_connect)
                throwable?.printStackTrace()
            })
        disposables.add(disposable)
    }

    override fun subscribe() {
        view.bindListeners()
    }

    override fun unsubscribe() {
        disposables.clear()
    }
}
