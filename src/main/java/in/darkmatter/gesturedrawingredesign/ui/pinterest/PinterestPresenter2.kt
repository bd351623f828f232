package `in`.darkmatter.gesturedrawingredesign.ui.pinterest

import android.util.Log
import b.h.a.a.a_2
import b.h.a.a.b_2
import b.h.a.a.c_2
import b.h.a.a.d_2
import b.h.a.a.f_2
import b.h.a.a.h_2

/**
 * Presenter for the Pinterest picker: loads the user's boards page by page, then the pins of one
 * chosen board, and sends each result to the view.
 */
class PinterestPresenter2(private val view: PinterestView) : BasePresenter {

    private val disposables = d.d.w.a_2()

    init {
        view.setPresenter(this)
    }

    /**
     * Index 0 is a synthetic "All Pins" entry once the first page arrives, so list positions here
     * match what the view shows.
     */
    private val boards = ArrayList<a_2>()

    private val boardsCallback = object : b_2() {

        override fun a(response: h_2?) {
            super.a(response)
            response?.let {
                view.showEmptyState(it.a().isEmpty())
                if (!it.a().isEmpty()) {
                    // A fresh first page rebuilds the list from scratch, so reloading never leaves
                    // duplicate boards behind.
                    boards.clear()
                    // First entry stands for all of the user's pins
                    boards.add(a_2().apply {
                        c("All Pins")
                    })
                    boards.addAll(response.a())
                    view.showBoards(boards)
                }

                // Paging goes through pagingCallback, which appends rather than replaces, so the
                // synthetic first entry stays in place.
                if (it.d()) {
                    it.a(pagingCallback)
                }
            }
        }

        override fun a(error: d_2?) {
            super.a(error)
            error?.printStackTrace()
            view.setLoadingIndicator(false)
            view.onLoadFailed()
        }
    }

    private val pagingCallback = object : b_2() {

        override fun a(response: h_2?) {
            super.a(response)
            response?.let {
                if (!it.a().isEmpty()) {
                    // The old size is the insert position for the new rows, e.g. 26 entries plus a
                    // page of 25 gives appendBoards(26, 25).
                    val position = boards.size
                    boards.addAll(response.a())
                    view.appendBoards(position, it.a().size)
                }

                if (it.d()) {
                    loadMoreBoards(it)
                }
            }
        }

    }

    companion object {
        private var fields: String = "id,name,description,image,counts"
        private val TAG = PinterestPresenter2::class.java.simpleName
    }

    override fun loadPins() {
        view.setLoadingIndicator(true)
        c_2.b().a(fields, boardsCallback)
    }

    override fun unsubscribe() {
        disposables.c()
    }

    override fun reportError(msg: String) {
        view.showError(msg)
    }

    private fun loadMorePins(response: h_2) {
        response.a(pinsCallback)
    }

    private fun loadMoreBoards(response: h_2) {
        view.setLoadingIndicator(true)
        response.a(pagingCallback)
    }

    /**
     * Collects every page of pins for the current board; only handed to the view after the last
     * page.
     */
    private val pins = ArrayList<f_2>()

    private val pinsCallback = object : b_2() {

        override fun a(response: h_2?) {
            super.a(response)
            response?.let {
                // Follows pages until d() reports none left, and only then stops the progress
                // indicator and returns the whole list.
                Log.e(TAG, "Has Next ${it.d()}")
                pins.addAll(it.c())

                if (it.d()) {
                    loadMorePins(it)
                } else {
                    view.showProgress(false)
                    view.returnPins(pins)
                }
            }

        }

        override fun a(error: d_2?) {
            super.a(error)
            error?.printStackTrace()
            view.showProgress(false)
            view.showMessage("Unable to load pins :  ${(error?.message)}")
        }
    }

    override fun pickBoard(myBoard: a_2) {
        view.showProgress(true)
        // Cleared before the request, so pins from a previously picked board do not mix into the
        // new result.
        pins.clear()
        // The synthetic entry is told apart by its name alone, so a real board with this exact
        // name would also load all pins.
        if (myBoard.b() == "All Pins")
            c_2.b().b("id,link,image", pinsCallback)
        else
            c_2.b().a(myBoard.c(), "id,link,image", pinsCallback)
    }

    override fun subscribe() {
    }
}
