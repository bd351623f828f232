/*
 * Loads the practice preference from the profile source, keeps it as `session` and saves it back
 * through the preference repository on `unsubscribe`. The setters store the chosen mode, session
 * id, image id and round. `exportSession` writes these into `session` and saves it to a temporary
 * file on a separate thread. Only the profile fetch goes into `disposables`.
 */
package `in`.darkmatter.gesturedrawingredesign.ui.practice

import android.content.Context
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import `in`.darkmatter.gesturedrawingredesign.model.ModeImage
import `in`.darkmatter.gesturedrawingredesign.model.ModeRound
import `in`.darkmatter.gesturedrawingredesign.model.ModeSession
import `in`.darkmatter.gesturedrawingredesign.model.ModeType
import `in`.darkmatter.gesturedrawingredesign.model.PracticePreference
import `in`.darkmatter.gesturedrawingredesign.model.Round
import `in`.darkmatter.gesturedrawingredesign.data.repository.PreferenceRepositoryImpl
import `in`.darkmatter.gesturedrawingredesign.data.remote.ProfileRemoteSource
import `in`.darkmatter.gesturedrawingredesign.util.PracticePreferenceStore

internal class SessionPresenter(private val view: PracticeView) : PracticePresenter {

    /**
     * Cleared by `loadSession`, `persistSession` and `unsubscribe`, so at most one profile fetch
     * is live at a time.
     */
    private val disposables = CompositeDisposable()
    /**
     * Replaced whenever a profile fetch returns non-null, and changed in place by `exportSession`.
     */
    override var session = PracticePreference()
    private var practiceMode = ModeType.SESSION
    /**
     * Stays 0 until `setImageId` is called, and is read only in `IMAGE` mode.
     */
    private var imageId: Long = 0
    /**
     * Stays null until `setSessionId` is called, and is passed as it is into `ModeSession` or
     * `ModeImage`.
     */
    private var sessionId: Long? = null
    private var selectedRound: Round? = null

    init {
        view.setPresenter(this)
    }

    override fun refresh() {
        if (view.isActive)
            view.onPracticeReady()
    }

    override fun subscribe() {
        view.setUpControls()
        loadSession()
    }

    override fun unsubscribe() {
        disposables.clear()
        persistSession()
    }

    fun persistSession() {
        // Cancelling a fetch still running stops it from replacing `session` after the save.
        disposables.clear()
        PreferenceRepositoryImpl.savePreference(session)
    }

    fun loadSession() {
        disposables.clear()
        disposables.add(ProfileRemoteSource.fetchProfile()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer<PracticePreference> { session -> session?.apply {
                    this@SessionPresenter.session = session
                    view.showSession(session)
                } }, Consumer<Throwable> { throwable ->
                    throwable.printStackTrace()
                    view.showMessage(throwable.message.toString())
                }))
    }

    override fun setImageId(imageId: Long) {
        this.imageId = imageId
    }

    override fun setSessionId(sessionId: Long) {
        this.sessionId = sessionId
    }

    override fun setPracticeMode(practiceMode: ModeType) {
        this.practiceMode = practiceMode
    }

    override fun setRound(round: Round) {
        selectedRound = round
    }

    override fun exportSession(context: Context?) {
        // The mode fields are set from the stored values. For example, `IMAGE` with session 3 and
        // image 7 gives `ModeImage(3, 7)` and the `IMAGE` type value.
        when (practiceMode) {
            ModeType.SESSION -> {
                session.mode = ModeSession(sessionId)
                session.modeType = ModeType.SESSION.value
            }
            ModeType.IMAGE -> {
                session.mode = ModeImage(sessionId, imageId)
                session.modeType = ModeType.IMAGE.value
            }
            ModeType.ROUND -> {
                selectedRound?. apply {
                    session.mode = ModeRound(this)
                    session.modeType = ModeType.ROUND.value
                } ?: run {
                    view.showMessage("Round is not selected.")
                    return
                }
            }
        }
        view.setLoadingIndicator(true)
        // Export off the main thread
        object : Thread() {
            override fun run() {
                try {
                    // A null context skips the save, but `finally` still turns the indicator off,
                    // and it does the same when the save throws.
                    if (context != null) {
                        val path = PracticePreferenceStore.saveTemporary(context, session)
                        view.showExportedPath(path)
                    }
                } finally {
                    view.setLoadingIndicator(false)
                }
            }
        }.start()
    }
}
