/*
 * Shows the stored rounds in a dialog list backed by the rounds field, which loadRounds refills
 * from RoundRemoteSource before notifying the adapter. onViewCreated initialises that source,
 * registers a Room invalidation observer on round_profile, builds the adapter and loads once. The
 * observer then reloads on later table changes until onDestroyView removes it. Row taps go to the
 * selection listener, the edit button opens AddRoundActivity with the round, and delete reloads
 * once the deletion emits.
 */
package `in`.darkmatter.gesturedrawingredesign.ui.round

import android.arch.persistence.room.InvalidationTracker
import android.content.Intent
import android.os.Bundle
import android.support.v4.app.DialogFragment
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.darkmat13r.gesturedrawing.R
import `in`.darkmatter.gesturedrawingredesign.adapter.ItemListAdapter
import `in`.darkmatter.gesturedrawingredesign.data.remote.RoundRemoteSource
import `in`.darkmatter.gesturedrawingredesign.database.AppDatabase
import `in`.darkmatter.gesturedrawingredesign.model.Round
import `in`.darkmatter.gesturedrawingredesign.ui.round.add.AddRoundActivity

/**
 * Lists the stored rounds; a tap hands the round to the listener given to setOnSelect. A round is
 * added or edited in AddRoundActivity and deleted here.
 */
class RoundsDialogFragment : DialogFragment() {

    private lateinit var onSelect: (Round) -> Unit

    private val rounds = ArrayList<Round>()

    private lateinit var adapter: ItemListAdapter<Round>

    /**
     * AddRoundActivity saves on a background thread, so the list reloads whenever the round table
     * changes rather than when the activity returns.
     */
    private val roundsObserver = object : InvalidationTracker.Observer("round_profile") {
        override fun onInvalidated(tables: MutableSet<String>) {
            // Room delivers invalidations off the main thread, so the reload is posted to the UI
            // thread. It is skipped once the view is gone, since the list it would refresh no
            // longer exists.
            activity?.runOnUiThread { if (view != null) loadRounds() }
        }
    }

    fun setOnSelect(onSelect: (Round) -> Unit) {
        this.onSelect = onSelect
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_rounds_dialog, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        RoundRemoteSource.init(requireContext())
        // Added once per view creation and removed in onDestroyView, so views created and
        // destroyed in turn never stack observers.
        AppDatabase.getDatabase(requireContext()).invalidationTracker.addObserver(roundsObserver)

        // loadRounds refills this same list in place and calls notifyDataSetChanged, rather than
        // building a new adapter.
        adapter = object : ItemListAdapter<Round>(rounds, R.layout.item_round_profile) {
            override fun bindItemView(view: View, position: Int, item: Round) {
                view.findViewById<TextView>(R.id.tv_itemRoundName).text = item.name
                view.findViewById<TextView>(R.id.tv_itemRounds).text =
                    resources.getString(R.string.fmt_rounds, item.count.toString())
                // Taps before setOnSelect are ignored rather than throwing on the uninitialized
                // lateinit.
                view.setOnClickListener { if (::onSelect.isInitialized) onSelect(item) }
                view.findViewById<View>(R.id.btn_roundEdit).setOnClickListener {
                    // The round travels under its class's simple name as the extra key.
                    startActivity(Intent(activity, AddRoundActivity::class.java)
                        .putExtra(Round::class.java.simpleName, item))
                }
                view.findViewById<View>(R.id.btn_roundDelete).setOnClickListener {
                    // Reloads when the delete emits; the table observer may reload a second time
                    // for the same change.
                    RoundRemoteSource.deleteRound(item).subscribe { loadRounds() }
                }
            }
        }
        view.findViewById<RecyclerView>(R.id.rv_roundProfiles).layoutManager = LinearLayoutManager(activity)
        view.findViewById<RecyclerView>(R.id.rv_roundProfiles).adapter = adapter
        view.findViewById<View>(R.id.btn_addRound).setOnClickListener {
            startActivity(Intent(activity, AddRoundActivity::class.java))
        }
        loadRounds()
    }

    private fun loadRounds() {
        RoundRemoteSource.loadRoundProfiles().subscribe { list ->
            rounds.clear()
            rounds.addAll(list)
            adapter.notifyDataSetChanged()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        AppDatabase.getDatabase(requireContext()).invalidationTracker.removeObserver(roundsObserver)
    }

    companion object {
        fun newInstance(): RoundsDialogFragment {
            return RoundsDialogFragment()
        }
    }
}
