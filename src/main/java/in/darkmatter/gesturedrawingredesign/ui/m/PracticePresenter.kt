package `in`.darkmatter.gesturedrawingredesign.ui.m

import android.content.Context
import `in`.darkmatter.gesturedrawingredesign.e.ModeType
import `in`.darkmatter.gesturedrawingredesign.e.PracticePreference
import `in`.darkmatter.gesturedrawingredesign.e.Round
import `in`.darkmatter.gesturedrawingredesign.f.BasePresenter
import `in`.darkmatter.gesturedrawingredesign.f.PresenterContract
import `in`.darkmatter.gesturedrawingredesign.f.Refreshable

/**
 * A presenter for a practice setup. The setters store choices that exportSession reads later.
 */
interface PracticePresenter : BasePresenter, Refreshable, PresenterContract {
    fun setSessionId(sessionId: Long)
    fun exportSession(context: Context?)
    fun setPracticeMode(practiceMode: ModeType)
    fun setRound(round: Round)
    fun setImageId(imageId: Long)
    val session: PracticePreference
}
