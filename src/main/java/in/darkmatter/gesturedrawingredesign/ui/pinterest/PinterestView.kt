package `in`.darkmatter.gesturedrawingredesign.ui.pinterest

import `in`.darkmatter.gesturedrawingredesign.base.BaseView
import com.pinterest.android.pdk.PDKBoard
import com.pinterest.android.pdk.PDKPin

interface PinterestView : BaseView<PinterestPresenter> {
    /**
     * True when the first page brought no boards.
     */
    fun showEmptyState(empty: Boolean)

    /**
     * Replaces the whole list. Index 0 is the synthetic all-pins entry.
     */
    fun showBoards(boards: List<PDKBoard>)

    /**
     * [count] boards were added at [position].
     */
    fun appendBoards(position: Int, count: Int)

    /**
     * The first page of boards failed. The loading indicator is already off.
     */
    fun onLoadFailed()

    fun showProgress(show: Boolean)

    fun showError(msg: String)

    /**
     * Every pin of the picked board, once the last page is in.
     */
    fun returnPins(pins: List<PDKPin>)
}
