/*
 * Runs sign-in requests through AuthApi on an IO thread and delivers their results on the main
 * thread, showing the outcome through LoginView. Only one request is kept at a time, and
 * unsubscribe disposes it.
 */
package `in`.darkmatter.gesturedrawingredesign.ui.auth.login

import com.darkmat13r.gesturedrawing.R
import `in`.darkmatter.gesturedrawingredesign.model.ApiResponse
import `in`.darkmatter.gesturedrawingredesign.model.User
import `in`.darkmatter.gesturedrawingredesign.data.remote.AuthApi
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

class LoginPresenterImpl(private val view: LoginView) : LoginPresenter {
    private val disposables = CompositeDisposable()

    init {
        // Registers with the view at construction.
        view.setPresenter(this)
    }

    override fun subscribe() {
    }

    override fun unsubscribe() {
        disposables.clear()
    }

    override fun login(username: String, password: String) {
        // Clearing first disposes any earlier sign-in, so only the latest request's result reaches
        // the view.
        disposables.clear()
        view.setLoadingIndicator(true)
        val disposable = AuthApi.signIn(username, password)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(this::onLoginSuccess, this::onLoginFailed)
        disposables.add(disposable)
    }

    override fun loginWithToken(idToken: String) {
        disposables.clear()
        view.setLoadingIndicator(true)
        val disposable = AuthApi.signInWithGoogle(idToken)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(this::onLoginSuccess, this::onLoginFailed)
        disposables.add(disposable)
    }

    /**
     * A null response only hides the indicator. If the error flag is set, the server message is
     * shown. Otherwise a present user triggers the view's success path, and a missing one shows an
     * internal-server-error message.
     */
    private fun onLoginSuccess(response: ApiResponse<User>?) {
        view.setLoadingIndicator(false)
        response?.let {

            if (it.error) {
                view.showMessage(it.message)
            } else {
                val user = it.result
                if (user != null) {
                    view.onLoginSuccess(user)
                    view.showMessage(R.string.message_logged_in);
                } else {
                    view.showMessage(R.string.error_internal_server_error)
                }
            }
        }
    }

    private fun onLoginFailed(throwable: Throwable) {
        view.setLoadingIndicator(false)
        view.showMessage(R.string.error_unable_to_connect)
        // Shows a generic connection message, then the throwable's message, which prints as "null"
        // when absent.
        view.showMessage(throwable.message.toString())
        throwable.printStackTrace()
    }
}
