package `in`.darkmatter.gesturedrawingredesign.ui.practice

import `in`.darkmatter.gesturedrawingredesign.model.PracticePreference
import `in`.darkmatter.gesturedrawingredesign.base.BaseView
import `in`.darkmatter.gesturedrawingredesign.base.PresenterContract

interface PracticeView : BaseView<PracticePresenter>, PresenterContract {
    /**
     * The controls are set up when the presenter subscribes, before the session profile loads.
     */
    fun setUpControls()
    fun showExportedPath(path: String)
    fun showSession(session: PracticePreference)
    fun onPracticeReady()
}
