/*
 * Declares the calls a libraries presenter makes on its view: showing a list, change notices by
 * index or range, the enabled state, and a reset.
 */
package `in`.darkmatter.gesturedrawingredesign.ui.libraries

import `in`.darkmatter.gesturedrawingredesign.model.Library
import `in`.darkmatter.gesturedrawingredesign.base.BaseView
import `in`.darkmatter.gesturedrawingredesign.base.PresenterContract

interface LibrariesView : BaseView<LibrariesPresenter>, PresenterContract {
    fun onIndexChanged(position: Int)

    fun onRangeChanged(positionStart: Int, itemCount: Int)

    fun onEnabledChanged(enabled: Boolean)

    fun onReset()

    fun showLibraries(libraries: List<Library>)
}
