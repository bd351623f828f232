/*
 * Lets a practice screen set the session id, mode, round and image id before calling
 * `exportSession`, which reads those values. It exposes the current practice preference as
 * `session`, and its lifecycle and refresh calls come from the base interfaces.
 */
package `in`.darkmatter.gesturedrawingredesign.ui.practice

import android.content.Context
import `in`.darkmatter.gesturedrawingredesign.model.ModeType
import `in`.darkmatter.gesturedrawingredesign.model.PracticePreference
import `in`.darkmatter.gesturedrawingredesign.model.Round
import `in`.darkmatter.gesturedrawingredesign.base.BasePresenter
import `in`.darkmatter.gesturedrawingredesign.base.ViewContract
import `in`.darkmatter.gesturedrawingredesign.base.Refreshable

interface PracticePresenter : BasePresenter, Refreshable, ViewContract {
    fun setSessionId(sessionId: Long)
    fun exportSession(context: Context?)
    fun setPracticeMode(practiceMode: ModeType)
    fun setRound(round: Round)
    fun setImageId(imageId: Long)
    val session: PracticePreference
}
