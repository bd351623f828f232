/*
 * Fetches categories through ImageApi on an io thread and reports the results to the view on the
 * main thread. loadCategories resets the API, loads the first page and stores that page's
 * nextPageUrl in categoryId. loadNextPage follows that link and appends to the same list. The list
 * passed to showCategories is this very list object, so later loads change it in place and tell
 * the view which index or range changed. Every request goes into disposables, which unsubscribe
 * and each reload clear.
 */
package `in`.darkmatter.gesturedrawingredesign.ui.modelassets

import `in`.darkmatter.gesturedrawingredesign.data.remote.ImageApi
import `in`.darkmatter.gesturedrawingredesign.data.remote.Category
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

class ModelAssetsPresenterImpl(private val mView : ModelAssetsView) : ModelAssetsPresenter{

    private val disposables = CompositeDisposable()

    private val categories = arrayListOf<Category>()

    init {
        mView.setPresenter(this)
    }

    override fun loadCategories() {
        // Dropping pending requests first stops a late next page from being appended onto the
        // freshly reloaded list.
        disposables.clear()
        mView.setLoadingIndicator(true)
        ImageApi.resetApi()
        val subscription = ImageApi.fetchCategories()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    mView.setLoadingIndicator(false)
                    it.result?.also {page->
                        categoryId = page.nextPageUrl
                        page.data?.also {data->

                            mView.onEnabledChanged(data.isEmpty())
                            if (data.isNotEmpty()){
                                // On a reload the shared list is refilled in place; for example,
                                // with 20 old items and 15 new ones the view gets
                                // onIndexChanged(20) and then onRangeChanged(0, 15).
                                if (categories.isNotEmpty()){
                                    val count = categories.size
                                    categories.clear()
                                    mView.onIndexChanged(count)
                                    categories.addAll(data)
                                    mView.onRangeChanged(0,categories.size)
                                }else{
                                    categories.addAll(data)
                                    // Only the first non-empty load hands the list to the view; an
                                    // empty first page never calls showCategories.
                                    mView.showCategories(categories)
                                }
                            }
                        }
                    }
                },{
                    mView.setLoadingIndicator(false)
                    // On failure the view is reset, and categoryId keeps whatever link it held
                    // before.
                    mView.onReset()
                    it.printStackTrace()
                })

        disposables.add(subscription)
    }

    override fun loadNextPage() {
        // A null categoryId means there is no further page, so the call does nothing.
        this.categoryId?.also {
            val subscription = ImageApi.fetchLinkedItems(it)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({response->
                        categoryId = response.result?.nextPageUrl
                        response.result?.also {page->
                            page.data?.also {data->
                                val index = categories.size
                                categories.addAll(data)
                                // New items are reported from the old end of the list; for
                                // example, 20 existing items plus a page of 10 gives
                                // onRangeChanged(20, 10).
                                mView.onRangeChanged(index,data.size)
                            }
                        }
                    },{
                        mView.onReset()
                        it.printStackTrace()
                    })

            disposables.add(subscription)
        }
    }

    /**
     * Holds the next page's URL from the last response; null stops further paging.
     */
    private var categoryId : String? = null

    /**
     * Each subscribe starts again from the first page.
     */
    override fun subscribe() {
        loadCategories()
    }

    override fun unsubscribe() {
        // Requests in flight are dropped when the screen pauses; subscribe loads again on resume.
        disposables.clear()
    }
}
