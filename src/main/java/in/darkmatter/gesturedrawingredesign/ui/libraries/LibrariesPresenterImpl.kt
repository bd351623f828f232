/*
 * Loads the Library list for the named data source from LibraryRemoteSource on an IO thread and
 * pushes the results to LibrariesView on the main thread. It keeps its own copy in libraries so
 * the view can fetch items by index. Loads go into their own CompositeDisposable and the other
 * operations into disposables, and unsubscribe clears both. Delete, save and download all end by
 * calling loadLibraries so the view shows the new state. The presenter registers itself with the
 * view on construction.
 */
package `in`.darkmatter.gesturedrawingredesign.ui.libraries

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import `in`.darkmatter.gesturedrawingredesign.model.Library
import `in`.darkmatter.gesturedrawingredesign.data.remote.LibraryRemoteSource

/**
 * readOnly is only returned by isSelectionMode; dataSource picks how loadLibraries reacts to
 * errors.
 */
class LibrariesPresenterImpl (private val mView: LibrariesView, private val readOnly: Boolean = false, private val dataSource: String = "local"):
        LibrariesPresenter {

    private val disposables = CompositeDisposable()
    private val loads = CompositeDisposable()
    private val libraries = arrayListOf<Library>()

    init {
        mView.setPresenter(this)
    }

    override fun subscribe() {
        // Emptying first makes the next non-empty result go through showLibraries rather than
        // change notifications.
        libraries.clear()
        loadLibraries()
    }

    override fun loadLibraries() {
        // Drops any earlier load still in flight (a delete, save or download goes on), so a stale
        // result cannot overwrite a newer one.
        loads.clear()
        mView.setLoadingIndicator(true)
        val disposable = LibraryRemoteSource.loadLibraries(dataSource)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ libs ->
                    libs?.let{
                        mView.setLoadingIndicator(false)
                        // An empty result reports true here and empties the current list.
                        mView.onEnabledChanged(libs.isEmpty())
                        // With 3 rows shown and an empty result, the list is cleared and
                        // onIndexChanged(3) is sent.
                        if (libs.isEmpty() && !libraries.isEmpty()) {
                            val count = libraries.size
                            libraries.clear()
                            mView.onIndexChanged(count)
                        }
                        if (!libs.isEmpty()) {
                            // Replacing 3 shown rows with 5 loaded ones sends onIndexChanged(3),
                            // then onRangeChanged(0, 5).
                            if (!libraries.isEmpty()) {
                                val count = libraries.size
                                libraries.clear()
                                mView.onIndexChanged(count)
                                libraries.addAll(libs)
                                mView.onRangeChanged(0, libraries.size)
                            } else {
                                libraries.addAll(libs)
                                mView.showLibraries(libraries)
                            }
                        }
                    }

                }, { e ->
                    mView.setLoadingIndicator(false)
                    // A failed local load enables the view as an empty result would; any other
                    // source resets it.
                    if (dataSource == "local") {
                        mView.onEnabledChanged(true)
                    } else {
                        mView.onReset()
                    }
                    e.printStackTrace()
                })
        loads.add(disposable)
    }


    /**
     * Deletes the libraries in one call; on success it reloads the list and then runs the caller's
     * onComplete.
     */
    private fun removeLibraries(selectedLibraries: MutableList<Library>, onComplete: () -> Unit) {
        mView.setLoadingIndicator(true)
        val disposable = LibraryRemoteSource.deleteLibraries(selectedLibraries)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({
                    mView.setLoadingIndicator(false)
                    loadLibraries()
                    onComplete()
                }, {
                    mView.setLoadingIndicator(false)
                    mView.showMessage(it.message.toString())
                })
        disposables.add(disposable)
    }

    override fun unsubscribe() {
        disposables.clear()
        loads.clear()
    }

    override fun refresh() {
        if(mView.isActive){
            loadLibraries()
        }
    }

    override fun deleteLibraries(mSelectedItemIndex: List<Int>, onComplete:() -> Unit) {
        val selectedLibraries = mutableListOf<Library>()
        // A snapshot, so the indexes resolve against the rows as shown when the delete was asked
        // for, even if a reload replaces libraries meanwhile. An index out of range throws inside
        // map and lands in the error callback.
        val shown = ArrayList(libraries)
        mView.setLoadingIndicator(true)
        val disposable = Observable.just(mSelectedItemIndex)
                .map { indexes ->
                    indexes.forEach {
                        selectedLibraries += shown[it]
                        // Each per-item removal is its own subscription and is not awaited before
                        // removeLibraries starts.
                        deleteLibraryById(shown[it].id)
                    }
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    mView.setLoadingIndicator(false)
                    removeLibraries(selectedLibraries, onComplete)

                }, {
                    mView.setLoadingIndicator(false)
                    mView.showMessage(it.message.toString())
                })
        disposables.add(disposable)
    }

    override fun setDataSource(name: String) {
        // The Library is built from the name alone.
        val lib = Library(name)
        val disposable = Observable
                .just(name)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // Runs on the main thread after the hop through Observable.just; the list
                    // reloads once the download callback fires.
                    LibraryRemoteSource.downloadLibraryWithCallback(lib){
                        loadLibraries()
                    }
                },  {
                    mView.showMessage(it.message.toString())
                    it.printStackTrace()
                })
        disposables.add(disposable)
    }

    override fun getDataSource() = dataSource

    override fun isSelectionMode(): Boolean = readOnly

    private fun deleteLibraryById(id: Long?) {
        // A library without an id is skipped.
        if (id != null) {
            val disposable = LibraryRemoteSource.removeImage(id)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({}, { mView.showMessage(it.message.toString()) })
            disposables.add(disposable)
        }
    }

    /**
     * An index outside the current list throws IndexOutOfBoundsException.
     */
    override fun getLibrary(index: Int): Library = libraries[index]

    override fun saveLibrary(item: Library) {
        mView.setLoadingIndicator(true)
        // Downloads the item and then reloads the list.
        val disposable = LibraryRemoteSource.downloadLibrary(item)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ mView.setLoadingIndicator(false); loadLibraries() }, {
                    mView.setLoadingIndicator(false)
                    mView.showMessage(it.message.toString())
                })
        disposables.add(disposable)
    }
}
