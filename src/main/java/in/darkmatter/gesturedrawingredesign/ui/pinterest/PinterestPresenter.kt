package `in`.darkmatter.gesturedrawingredesign.ui.pinterest

import `in`.darkmatter.gesturedrawingredesign.base.BasePresenter
import com.pinterest.android.pdk.PDKBoard

/**
 * The Pinterest picker's presenter: loads the boards, then the pins of the board picked.
 */
interface PinterestPresenter : BasePresenter {
    /**
     * Loads the user's boards. Pins are loaded later, by pickBoard.
     */
    fun loadPins()

    fun reportError(msg: String)

    fun pickBoard(myBoard: PDKBoard)
}
