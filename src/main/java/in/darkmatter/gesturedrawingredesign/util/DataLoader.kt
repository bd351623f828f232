/*
 * Registers a Firebase token with the billing service after resetting the BillingApi,
 * LibraryRepository and ModeApi clients. The request runs on the io scheduler and delivers on the
 * main thread. A successful response is not read, and any error's stack trace is printed. Each
 * subscription goes into a CompositeDisposable held by this object.
 */
package `in`.darkmatter.gesturedrawingredesign.util

import `in`.darkmatter.gesturedrawingredesign.model.ApiResponse
import `in`.darkmatter.gesturedrawingredesign.data.remote.BillingApi
import `in`.darkmatter.gesturedrawingredesign.data.library.LibraryRepository
import `in`.darkmatter.gesturedrawingredesign.data.remote.ModeApi
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

object DataLoader {

    private val disposables = CompositeDisposable()


    /**
     * A null token does nothing: no reset and no request.
     */
    fun load(token: String?) {
        if (token != null) {
            // Loaded after a sign-in, so the services are rebuilt for the user who just signed in.
            BillingApi.resetApi()
            LibraryRepository.resetApi()
            ModeApi.resetApi()
            val disposable = BillingApi
                    .registerFirebaseToken(token)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(NoOpConsumer, StackTracePrinter)
            disposables.add(disposable)
        }
    }

    /**
     * The registration response is received but not inspected.
     */
    private object NoOpConsumer : Consumer<ApiResponse<Any>> {
        override fun accept(t: ApiResponse<Any>) {

        }

    }

    private object StackTracePrinter : Consumer<Throwable> {
        override fun accept(t: Throwable) {
            t.printStackTrace()
        }

    }

}
