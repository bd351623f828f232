/*
 * Drives the round-profile list dialog and the add/edit round editor through their UI, then checks
 * both the rows shown and what the round store returns. The helpers open an editor option row,
 * fill the alert dialog it opens, confirm it, save through the menu and reload stored rounds. Each
 * helper idles the main looper so posted work runs before the next assertion. List updates land
 * asynchronously, so the tests poll for rows with waitFor. The expected Round values take name,
 * rounds, interval, the third option and images in the same order as option rows 0 to 4.
 */
package `in`.darkmatter.gesturedrawingredesign.ui

import android.os.Looper
import android.support.design.widget.TextInputLayout
import android.support.v4.app.FragmentActivity
import android.support.v7.app.AlertDialog
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.EditText
import android.widget.RadioButton
import android.widget.TextView
import com.darkmat13r.gesturedrawing.R
import `in`.darkmatter.gesturedrawingredesign.data.remote.RoundRemoteSource
import `in`.darkmatter.gesturedrawingredesign.model.Round
import `in`.darkmatter.gesturedrawingredesign.ui.round.RoundsDialogFragment
import `in`.darkmatter.gesturedrawingredesign.ui.round.add.AddRoundActivity
import `in`.darkmatter.gesturedrawingredesign.ui.round.add.AddRoundFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1200dp")
class RoundsTest {

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Polls done every 20 ms and idles the looper between polls, so results posted from background
     * threads get delivered. The assertion fails the test once 5000 ms have passed.
     */
    private fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!done()) {
            assertTrue("timed out", System.currentTimeMillis() < end)
            Thread.sleep(20)
            idle()
        }
    }

    /**
     * Idles first so pending adapter changes are bound before each position is mapped to its item
     * view.
     */
    private fun rows(list: RecyclerView): List<View> {
        idle()
        return (0 until list.adapter!!.itemCount).map { list.findViewHolderForAdapterPosition(it)!!.itemView }
    }

    /**
     * Returns null when no row shows that name. Callers use this to wait for a row to appear or
     * disappear.
     */
    private fun row(list: RecyclerView, name: String): View? =
        rows(list).firstOrNull { it.findViewById<TextView>(R.id.tv_itemRoundName).text == name }

    private fun optionRow(add: AddRoundActivity, index: Int) =
        rows(add.findViewById(R.id.recycler_view))[index]

    private fun description(add: AddRoundActivity, index: Int) =
        optionRow(add, index).findViewById<TextView>(R.id.tv_addRoundMenuDesc).text.toString()

    /** Taps option row [index] of the round editor and confirms the dialog it opens with [text]. */
    private fun fill(add: AddRoundActivity, index: Int, text: String, unit: Int? = null) {
        optionRow(add, index).performClick()
        idle()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // Most option dialogs use the plain edit field. The interval dialog has none and keeps its
        // field inside the til_interval layout instead.
        val field = dialog.findViewById<EditText>(R.id.et_dialogEditTextChild)
            ?: dialog.findViewById<TextInputLayout>(R.id.til_interval)!!.editText!!
        field.setText(text)
        // unit is a radio button id. When it is null, the dialog keeps its default unit.
        unit?.let { dialog.findViewById<RadioButton>(it)!!.isChecked = true }
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()
    }

    private fun save(add: AddRoundActivity) {
        shadowOf(add).clickMenuItem(R.id.menu_save_round)
        idle()
    }

    private fun stored(): List<Round> {
        // init is called before every read, so stored() also works in tests that never opened the
        // list. blockingFirst takes only the first emission.
        RoundRemoteSource.init(RuntimeEnvironment.getApplication())
        return RoundRemoteSource.loadRoundProfiles().blockingFirst()
    }

    @Test
    fun roundIsAddedListedSelectedEditedAndDeleted() {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val rounds = RoundsDialogFragment.newInstance()
        rounds.show(host.supportFragmentManager, "rounds")
        var selected: Round? = null
        // The selected round is captured through the dialog's callback so the row click can be
        // checked later.
        rounds.setOnSelect { selected = it }
        idle()
        val list = rounds.view!!.findViewById<RecyclerView>(R.id.rv_roundProfiles)

        rounds.view!!.findViewById<View>(R.id.btn_addRound).performClick()
        // The add button starts the editor from the host. Building the activity from that recorded
        // intent passes along whatever extras the dialog set.
        val add = Robolectric.buildActivity(AddRoundActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        fill(add, 0, "Sprint")
        fill(add, 1, "3")
        fill(add, 2, "60")
        fill(add, 3, "20")
        fill(add, 4, "5")
        // "60" entered with the default unit shows as "1 minutes" but is stored as 60, as the
        // Round compared below shows.
        assertEquals(listOf("Sprint", "3 rounds", "1 minutes", "20 seconds", "5 images"), (0..4).map { description(add, it) })
        save(add)
        assertTrue(add.isFinishing)

        waitFor { row(list, "Sprint") != null }
        row(list, "Sprint")!!.performClick()
        // The id comes from the selected round because the store assigns it, so only the entered
        // fields are really compared.
        assertEquals(Round("Sprint", 3, 60, 20, 5, id = selected!!.id), selected)

        row(list, "Sprint")!!.findViewById<View>(R.id.btn_roundEdit).performClick()
        val edit = Robolectric.buildActivity(AddRoundActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        assertEquals("Edit round", edit.supportActionBar!!.title)
        fill(edit, 0, "Sprint 2")
        fill(edit, 1, "4")
        save(edit)
        // Editing must replace the row, so the wait requires the new name to be present and the
        // old one gone.
        waitFor { row(list, "Sprint 2") != null && row(list, "Sprint") == null }
        // Only rounds and name were refilled. Interval, 20 and images keep their first values, so
        // the editor was prefilled with the stored round.
        assertEquals(listOf(Round("Sprint 2", 4, 60, 20, 5, id = selected!!.id)), stored().filter { it.id == selected!!.id })

        row(list, "Sprint 2")!!.findViewById<View>(R.id.btn_roundDelete).performClick()
        waitFor { row(list, "Sprint 2") == null }
        assertTrue(stored().none { it.id == selected!!.id })
    }

    @Test
    fun countsTakeOneTo149AndEachImageNeedsMoreThanTenSeconds() {
        val add = Robolectric.buildActivity(AddRoundActivity::class.java).setup().get()
        // Both bounds are refused for both counts, rounds at row 1 and images at row 4. The row
        // description stays "None".
        for (count in listOf("0", "150")) {
            for (index in listOf(1, 4)) {
                fill(add, index, count)
                assertEquals("The value must be between 1 and 149", ShadowToast.getTextOfLatestToast())
                assertEquals("None", description(add, index))
            }
        }
        fill(add, 1, "149")
        assertEquals("149 rounds", description(add, 1))

        // Without a round interval the image count is refused.
        fill(add, 4, "5")
        assertEquals("None", description(add, 4))

        // With a 1-minute interval, 6 images gives 60 / 6 = 10 s each, which is refused. 5 images
        // gives 12 s each, which is accepted.
        fill(add, 2, "1", R.id.rb_customIntervalMinutes)
        fill(add, 4, "6")
        assertTrue(ShadowToast.getTextOfLatestToast().contains("Interval per image is less than 10 secs"))
        assertEquals("None", description(add, 4))
        fill(add, 4, "5")
        assertEquals("5 images", description(add, 4))
    }

    @Test
    fun saveWantsAnImageCountAndRounds() {
        // The count is taken up front so the end of the test can show that neither refused save
        // stored anything.
        val before = stored().size
        val add = Robolectric.buildActivity(AddRoundActivity::class.java).setup().get()
        fill(add, 2, "60")
        save(add)
        assertEquals("Image per round required", ShadowToast.getTextOfLatestToast())

        val again = Robolectric.buildActivity(AddRoundActivity::class.java).setup().get()
        fill(again, 2, "60")
        fill(again, 4, "5")
        val fragment = again.supportFragmentManager.findFragmentByTag(AddRoundFragment::class.java.simpleName) as AddRoundFragment
        // The UI refuses 0 rounds, as the previous test shows, so the presenter is set directly to
        // reach the save-time check.
        fragment.mPresenter.setRounds(0)
        save(again)
        assertEquals("Round must be greater than zero", ShadowToast.getTextOfLatestToast())
        // The pause gives any background write time to land before the store is counted again.
        Thread.sleep(200)
        assertEquals(before, stored().size)
    }
}
