/*
 * Holds a Round while the add/edit screen collects its profile name, count, intervals and image
 * count, then validates and stores it. subscribe must run first: in edit mode it swaps in the
 * given round, then it sends the five menu labels to the view. Each setter writes straight into
 * the held round. saveRound checks it and writes it through RoundRemoteSource.
 */
package `in`.darkmatter.gesturedrawingredesign.ui.round.add

import `in`.darkmatter.gesturedrawingredesign.model.AddRoundMenuItem
import `in`.darkmatter.gesturedrawingredesign.model.Round
import `in`.darkmatter.gesturedrawingredesign.data.remote.RoundRemoteSource

class AddRoundPresenterImpl(
        private val view: AddRoundView,
        private val initialRound: Round?
) : AddRoundPresenter {

    private var items: ArrayList<AddRoundMenuItem> = ArrayList()
    private var round: Round = Round()

    init {
        // The presenter registers itself with the view as soon as it is built, before subscribe.
        view.setPresenter(this)
    }

    fun buildMenuItems(): MutableList<AddRoundMenuItem> {
        items.clear()
        items.add(AddRoundMenuItem("Profile Name"))
        items.add(AddRoundMenuItem("Rounds"))
        items.add(AddRoundMenuItem("Interval per Round"))
        items.add(AddRoundMenuItem("Rest Interval per Round"))
        items.add(AddRoundMenuItem("Images per Round"))
        return items
    }

    override fun subscribe() {
        if(initialRound != null) {
            // The held round now refers to the same object as initialRound, so later setters
            // change that object.
            round = initialRound!!
            view.setEditMode(true)
        }
        view.showOptions(buildMenuItems())
    }

    override fun unsubscribe() {

    }

    override fun setRounds(rounds: Int) {
        round.count = rounds
    }

    override fun setImageCount(count: Int): Boolean {
        round.roundInterval?.let {
            // Each image must get more than 10 seconds of the round interval
            if((it / count) > 10) {
                round.imagesPerRound = count.toLong()
                return true
            } else {
                view.showMessage("Please increase round interval time or decrease images." +
                        " Interval per image is less than 10 secs")
            }
            return false
        }
        // Reached when roundInterval is still null, so setDuration must come first. No message is
        // shown in this case.
        return false
    }

    override fun setInterval(interval: Long) {
        round.restInterval = interval
    }

    override fun setDuration(duration: Long) {
        round.roundInterval = duration
    }

    override fun setProfileName(name: String) {
        round.name = name
    }

    override fun saveRound() {
        // The image count is checked before the round count, so only the first missing value is
        // reported.
        if(round.imagesPerRound == 0L) {
            view.showMessage("Image per round required")
            return
        }

        if(round.count == 0) {
            view.showMessage("Round must be greater than zero")
            return
        }

        // The insert ignores a row whose id is taken, so an edited round's old row goes first.
        if (initialRound != null) RoundRemoteSource.deleteRound(round)
        RoundRemoteSource.saveRoundProfile(round)

    }
}
