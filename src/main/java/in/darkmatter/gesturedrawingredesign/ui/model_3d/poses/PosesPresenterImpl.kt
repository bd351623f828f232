/*
 * Loads one category's poses page by page into a single list that is shared with the view.
 * loadPoses fetches the first page and shows it the first time. On later refreshes it replaces the
 * items in place. loadNextPage appends the page at the stored next-page URL. subscribe sets up the
 * views and starts the first load. Every request goes into one CompositeDisposable, which
 * unsubscribe or a new loadPoses clears.
 */
package `in`.darkmatter.gesturedrawingredesign.ui.model_3d.poses

import `in`.darkmatter.gesturedrawingredesign.model.ApiResponse
import `in`.darkmatter.gesturedrawingredesign.model.Page
import `in`.darkmatter.gesturedrawingredesign.data.remote.Pose
import `in`.darkmatter.gesturedrawingredesign.data.remote.ImageApi
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

class PosesPresenterImpl(private val categoryId: Int, private val view: PosesView) : PosesPresenter {

    /**
     * This list is never reassigned, only cleared and refilled, so it stays the list passed to
     * showPoses.
     */
    private var poses = ArrayList<Pose>()
    private val disposables = CompositeDisposable()
    /**
     * This is null before the first load and after a page that has no next URL, and loadNextPage
     * does nothing while it is null.
     */
    private var nextPageUrl: String? = null

    init {
        view.setPresenter(this)
    }

    override fun loadPoses() {
        // This cancels any pending first-page or next-page request, so a stale reply cannot change
        // the list.
        disposables.clear()
        view.setLoadingIndicator(true)
        ImageApi.resetApi()
        val disposable = ImageApi.fetchItem(categoryId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Consumer<ApiResponse<Page<Pose>>> {
                    override fun accept(it: ApiResponse<Page<Pose>>) {
                        view.setLoadingIndicator(false)
                        it.result?.apply {
                            this@PosesPresenterImpl.nextPageUrl = this.nextPageUrl
                            this.data?.let {
                                // The view is told whether the page came back empty. An empty page
                                // leaves the current poses untouched.
                                view.onEnabledChanged(it.isEmpty())
                                if (it.isNotEmpty()) {
                                    // Already showing poses: replace the current items in place
                                    if (poses.isNotEmpty()) {
                                        // Example: 20 poses are shown and a refresh returns 15.
                                        // onIndexChanged receives 20, then onRangeChanged receives
                                        // start 0 and count 15.
                                        val prevSize = poses.size
                                        poses.clear()
                                        view.onIndexChanged(prevSize)
                                        poses.addAll(it)
                                        view.onRangeChanged(0, poses.size)
                                    } else {
                                        poses.addAll(it)
                                        view.showPoses(poses)
                                    }

                                }
                            }
                        }
                    }
                }, object : Consumer<Throwable> {
                    override fun accept(t: Throwable) {
                        view.setLoadingIndicator(false)
                        // On failure the indicator is hidden and the view is reset, while poses
                        // and nextPageUrl keep their values.
                        view.onReset()
                        t.printStackTrace()
                    }
                })
        disposables.add(disposable)
    }

    override fun loadNextPage() {
        // Nothing is requested until a first page has supplied a URL.
        nextPageUrl?.let { nextPageUrl ->
            val disposable = ImageApi.fetchDetail(nextPageUrl).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(object : Consumer<ApiResponse<Page<Pose>>> {
                        override fun accept(it: ApiResponse<Page<Pose>>) {
                            // The URL is replaced even when the reply has no result. That sets it
                            // to null and stops further paging.
                            this@PosesPresenterImpl.nextPageUrl = it.result?.nextPageUrl

                            it.result?.data?.let {
                                val prevSize = poses.size
                                poses.addAll(it)
                                // The appended range is given as a start and a count, so 40 poses
                                // plus a page of 20 gives onRangeChanged(40, 20). This path never
                                // changes the loading indicator.
                                view.onRangeChanged(prevSize, it.size)
                            }
                        }
                    }, object : Consumer<Throwable> {
                        override fun accept(t: Throwable) {
                            view.onReset()
                            t.printStackTrace()
                        }
                    })
            disposables.add(disposable)
        }
    }

    override fun subscribe() {
        // setupViews configures the grid before loadPoses starts the first request.
        view.setupViews()
        loadPoses()
    }

    override fun unsubscribe() {
        disposables.clear()
    }
}
