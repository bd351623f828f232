/*
 * Receives each setting the round editor confirms and then saveRound; setImageCount returning true
 * lets the fragment show the new count.
 */
package `in`.darkmatter.gesturedrawingredesign.ui.round.add

import `in`.darkmatter.gesturedrawingredesign.base.BasePresenter

interface AddRoundPresenter : BasePresenter {
    fun setRounds(rounds: Int)

    fun setImageCount(imageCount: Int): Boolean

    fun setDuration(duration: Long)

    fun setInterval(interval: Long)

    fun setProfileName(profileName: String)

    fun saveRound()
}
