/*
 * Shows the Pinterest board picker as the view half of a presenter pair. onCreate configures the
 * Pinterest SDK client, builds the presenter and asks it to load; onResume and onPause subscribe
 * and unsubscribe the presenter. The presenter then drives the screen through showBoards,
 * appendBoards, showEmptyState and the error callbacks. Tapping a board hands it to the presenter,
 * which answers with returnPins; the pins' image URLs become Uris in the activity result, and the
 * activity finishes.
 */
package `in`.darkmatter.gesturedrawingredesign.ui.pinterest

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import com.darkmat13r.gesturedrawing.R
import com.pinterest.android.pdk.PDKBoard
import com.pinterest.android.pdk.PDKClient
import com.pinterest.android.pdk.PDKPin
import `in`.darkmatter.gesturedrawingredesign.adapter.ItemListAdapter
import `in`.darkmatter.gesturedrawingredesign.ui.GlideApp

/**
 * Lists the user's Pinterest boards; a tapped board's pins come back as the activity result: their
 * image Uris under Intent.EXTRA_STREAM (PinShareHelper.extractPins reads them).
 */
class MyPinterestActivity : AppCompatActivity(), PinterestView {

    private lateinit var mPresenter: PinterestPresenter

    /**
     * Looked up on every access rather than stored, so it can only be used after setContentView.
     */
    private val boardsView: RecyclerView
        get() = findViewById(R.id.rv_boards)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_my_pinterest)
        setSupportActionBar(findViewById(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setTitle(R.string.title_pinterest_boards)
        boardsView.layoutManager = GridLayoutManager(this, resources.getInteger(R.integer.grid_columns))
        PDKClient.configureInstance(this, getString(R.string.pinterest_app_id))
        // The constructor's result is discarded, and mPresenter is only set if the presenter calls
        // setPresenter. That call must happen here, or the next line throws for the uninitialized
        // lateinit.
        PinterestPresenterImpl(this)
        // Loading starts in onCreate, before onResume calls subscribe.
        mPresenter.loadPins()
    }

    override fun onResume() {
        super.onResume()
        mPresenter.subscribe()
    }

    override fun onPause() {
        super.onPause()
        mPresenter.unsubscribe()
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        if (item?.itemId == android.R.id.home) {
            finish()
        }
        // Home finishes the activity but still falls through, so the superclass's return value is
        // reported in both cases.
        return super.onOptionsItemSelected(item)
    }

    override fun setPresenter(presenter: PinterestPresenter) {
        mPresenter = presenter
    }

    override fun showBoards(boards: List<PDKBoard>) {
        // Each call builds a new adapter, so the grid restarts from the given boards, and a tap on
        // any board goes to the presenter's pickBoard.
        boardsView.adapter = object : ItemListAdapter<PDKBoard>(boards, R.layout.item_board) {
            override fun bindItemView(view: View, position: Int, item: PDKBoard) {
                view.findViewById<TextView>(R.id.tv_boardName).text = item.name
                GlideApp.with(view).loadString(item.imageUrl).placeholder(R.drawable.placeholder)
                    .into(view.findViewById<ImageView>(R.id.iv_boardImage))
                view.setOnClickListener { mPresenter.pickBoard(item) }
            }
        }
    }

    override fun appendBoards(position: Int, count: Int) {
        setLoadingIndicator(false)
        // The null-safe call makes a page that arrives before showBoards a no-op instead of a
        // crash.
        boardsView.adapter?.notifyItemRangeInserted(position, count)
    }

    override fun showEmptyState(empty: Boolean) {
        setLoadingIndicator(false)
        // When empty is false, null is passed, which hides the message view.
        showText(if (empty) getString(R.string.msg_empty_list) else null)
    }

    override fun onLoadFailed() {
        // Unlike showEmptyState, this leaves the loading indicator as it was.
        showText(getString(R.string.msg_network_error))
    }

    override fun showError(msg: String) {
        showText(msg)
    }

    private fun showText(text: String?) {
        val message = findViewById<TextView>(R.id.tv_pinterestMessage)
        message.text = text
        // Null both clears and hides the message; any string, even an empty one, makes it visible.
        message.visibility = if (text == null) View.GONE else View.VISIBLE
    }

    override fun returnPins(pins: List<PDKPin>) {
        val uris = ArrayList<Uri>()
        // Pins without an image URL are skipped, so the list can be shorter than pins, or empty,
        // and is still returned with RESULT_OK.
        pins.forEach { pin -> pin.imageUrl?.let { uris.add(Uri.parse(it)) } }
        setResult(Activity.RESULT_OK, Intent().putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris))
        finish()
    }

    override fun showProgress(show: Boolean) {
        findViewById<View>(R.id.pb_pinterest).visibility = if (show) View.VISIBLE else View.GONE
    }

    override fun setLoadingIndicator(active: Boolean) {
        showProgress(active)
    }

    override fun showMessage(message: String) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
    }

    override fun showMessage(messageId: Int) {
        Toast.makeText(this, messageId, Toast.LENGTH_SHORT).show()
    }

    override val isActive: Boolean
        get() = !isFinishing
}
