/*
 * Sends registration and Google sign-in requests through AuthApi on an IO thread and reports the
 * results to the view on the main thread. Each request first clears the earlier subscription, so
 * only the latest request delivers a result; unsubscribe clears it as well. The constructor
 * registers the presenter with the view, so creating the object is enough to connect the two.
 */
package `in`.darkmatter.gesturedrawingredesign.ui.auth.register

import com.darkmat13r.gesturedrawing.R

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import `in`.darkmatter.gesturedrawingredesign.data.remote.AuthApi

class RegisterPresenterImpl(private val view: RegisterView) : RegisterPresenter {

    private val disposables = CompositeDisposable()

    override fun unsubscribe() {
        disposables.clear()
    }

    override fun register(name: String, email: String, password: String) {
        // Clearing disposes any request still in flight, so a repeated tap does not deliver two
        // results.
        disposables.clear()
        view.setLoadingIndicator(true)
        val disposable = AuthApi.register(name, email, password)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                if (it != null) {
                    view.setLoadingIndicator(false)
                    // A response flagged as an error shows its own message, a non-null result logs
                    // the user in, and anything else shows a generic invalid-response error.
                    when {
                        it?.error == true -> view.showMessage(it.message)
                        it?.result != null -> view.onLoginSuccess(it.result!!)
                        else -> view.showMessage(R.string.error_invalid_response)
                    }
                }
            }, {
                // Any failure in the stream hides the loader and shows a connection error.
                view.setLoadingIndicator(false)

                view.showMessage(R.string.error_unable_to_connect)
                it.printStackTrace()
            })

        disposables.add(disposable)
    }

    override fun signInWithToken(idToken: String) {
        disposables.clear()
        view.setLoadingIndicator(true)
        val disposable = AuthApi.signInWithGoogle(idToken)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                view.setLoadingIndicator(false)
                if (it != null) {
                    when {
                        it?.error == true -> view.showMessage(it.message)
                        // Unlike register, a successful Google login also shows a logged-in
                        // message after onLoginSuccess returns.
                        it?.result != null -> view.onLoginSuccess(it.result!!).also {
                            view.showMessage(R.string.message_logged_in)
                        }
                        else -> view.showMessage(R.string.error_internal_server_error)
                    }
                }
            }, {
                view.setLoadingIndicator(false)
                view.showMessage(R.string.error_unable_to_connect)
                // Shows the raw exception message after the generic one; a null message adds
                // nothing.
                it.message?.let { message -> view.showMessage(message) }
                it.printStackTrace()
            })

        disposables.add(disposable)
    }

    override fun subscribe() {}

    init {
        view.setPresenter(this)
    }

}
