/*
 * Supplies an AddRoundFragment to the inherited single-fragment setup and builds the
 * AddRoundPresenterImpl that drives that fragment.
 */
package `in`.darkmatter.gesturedrawingredesign.ui.round.add

import `in`.darkmatter.gesturedrawingredesign.model.Round
import `in`.darkmatter.gesturedrawingredesign.ui.SingleFragmentActivity

class AddRoundActivity : SingleFragmentActivity<AddRoundFragment>() {

    override fun getTag(): String = AddRoundFragment::class.java.simpleName

    override fun initialFrag(): AddRoundFragment {
        return AddRoundFragment.newInstance()
    }
    override fun initPresenter(view: AddRoundFragment) {
        // The Round, if any, is read under its class's simple name; when the intent has no such
        // extra, the presenter gets null.
        val round = intent.getParcelableExtra<Round>(Round::class.java.simpleName)
        AddRoundPresenterImpl(view, round)
    }


}
