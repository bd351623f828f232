/*
 * Loads the signed-in user's Pinterest boards and pins through the PDK client and pushes the
 * results to the view. loadPins starts a board fetch whose callbacks fill a shared boards list
 * page by page. pickBoard starts a pin fetch that gathers every page into pins before handing the
 * whole list over at once. Both lists live as long as the presenter and are reused between
 * requests.
 */
package `in`.darkmatter.gesturedrawingredesign.ui.pinterest

import android.util.Log
import com.pinterest.android.pdk.PDKBoard
import com.pinterest.android.pdk.PDKCallback
import com.pinterest.android.pdk.PDKClient
import com.pinterest.android.pdk.PDKException
import com.pinterest.android.pdk.PDKPin
import com.pinterest.android.pdk.PDKResponse
import io.reactivex.disposables.CompositeDisposable

class PinterestPresenterImpl(private val view: PinterestView) : PinterestPresenter {

    private val disposables = CompositeDisposable()

    init {
        view.setPresenter(this)
    }

    private val boards = ArrayList<PDKBoard>()

    /**
     * Handles the first page of boards. It rebuilds the list from scratch, so a repeated loadPins
     * replaces the boards instead of duplicating them, and it hands any later pages to
     * pagingCallback.
     */
    private val boardsCallback = object : PDKCallback() {

        override fun onSuccess(response: PDKResponse?) {
            super.onSuccess(response)
            view.setLoadingIndicator(false)
            response?.let {
                // An empty first page shows the empty state and leaves the previously held boards
                // and their view untouched.
                view.showEmptyState(it.boardList.isEmpty())
                if (!it.boardList.isEmpty()) {
                    boards.clear()
                    // First entry stands for all of the user's pins
                    boards.add(PDKBoard().apply {
                        name = "All Pins"
                    })
                    boards.addAll(response.boardList)
                    view.showBoards(boards)
                }

                if (it.hasNext()) {
                    // Unlike loadMoreBoards, this hand-off to the second page does not turn the
                    // loading indicator back on.
                    it.loadNext(pagingCallback)
                }
            }
        }

        override fun onFailure(error: PDKException?) {
            super.onFailure(error)
            error?.printStackTrace()
            view.setLoadingIndicator(false)
            view.onLoadFailed()
        }
    }

    private val pagingCallback = object : PDKCallback() {

        override fun onSuccess(response: PDKResponse?) {
            super.onSuccess(response)
            // loadMoreBoards turns it on again for a further page
            view.setLoadingIndicator(false)
            response?.let {
                if (!it.boardList.isEmpty()) {
                    // This is the index of the first appended item, taken before addAll. For
                    // example, with 26 boards held (the "All Pins" entry plus 25) and a new page
                    // of 25, the view gets appendBoards(26, 25).
                    val position = boards.size
                    boards.addAll(response.boardList)
                    view.appendBoards(position, it.boardList.size)
                }

                if (it.hasNext()) {
                    // Requests keep chaining until the response reports no further page, so every
                    // board ends up loaded without user action.
                    loadMoreBoards(it)
                }
            }
        }

    }

    companion object {
        private var fields: String = "id,name,description,image,counts"
        private val TAG = PinterestPresenterImpl::class.java.simpleName
    }

    override fun loadPins() {
        view.setLoadingIndicator(true)
        PDKClient.getInstance().getMyBoards(fields, boardsCallback)
    }

    override fun unsubscribe() {
        disposables.clear()
    }

    override fun reportError(msg: String) {
        view.showError(msg)
    }

    private fun loadMorePins(response: PDKResponse) {
        response.loadNext(pinsCallback)
    }

    private fun loadMoreBoards(response: PDKResponse) {
        view.setLoadingIndicator(true)
        response.loadNext(pagingCallback)
    }

    private val pins = ArrayList<PDKPin>()

    /**
     * Collects pins across pages. The view receives them only after the last page, so progress
     * stays shown through every intermediate request.
     */
    private val pinsCallback = object : PDKCallback() {

        override fun onSuccess(response: PDKResponse?) {
            super.onSuccess(response)
            response?.let {
                Log.e(TAG, "Has Next ${it.hasNext()}")
                pins.addAll(it.pinList)

                if (it.hasNext()) {
                    loadMorePins(it)
                } else {
                    view.showProgress(false)
                    // Passes the shared pins list itself, which pickBoard clears on the next
                    // selection.
                    view.returnPins(pins)
                }
            }

        }

        override fun onFailure(error: PDKException?) {
            super.onFailure(error)
            error?.printStackTrace()
            view.showProgress(false)
            view.showMessage("Unable to load pins :  ${(error?.message)}")
        }
    }

    override fun pickBoard(myBoard: PDKBoard) {
        view.showProgress(true)
        // Clearing first keeps pins from a previously picked board out of the new result.
        pins.clear()
        // The choice rests only on the name, matching the synthetic first entry built in
        // boardsCallback, and it asks for all of the user's pins instead of one board's pins.
        if (myBoard.name == "All Pins")
            PDKClient.getInstance().getMyPins("id,link,image", pinsCallback)
        else
            PDKClient.getInstance().getBoardPins(myBoard.uid, "id,link,image", pinsCallback)
    }

    override fun subscribe() {
    }
}
