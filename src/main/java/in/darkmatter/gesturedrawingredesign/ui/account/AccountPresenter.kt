/*
 * Presenter that registers itself with the view when constructed, forwards subscribe to
 * showAccountState and refresh to refreshSettings, and clears its disposables on unsubscribe.
 */
package `in`.darkmatter.gesturedrawingredesign.ui.account

import io.reactivex.disposables.CompositeDisposable

class AccountPresenter(private val mView: AccountView)  : AccountContract {


    private val disposables = CompositeDisposable()


    init {

        mView.setPresenter(this)
    }


    override fun refresh() {

        mView.refreshSettings()
    }

    override fun subscribe() {

        mView.showAccountState()
    }

    override fun unsubscribe() {
        disposables.clear()

    }
}
