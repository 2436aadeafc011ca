package com.belvenix.app.ui.ranking

import androidx.lifecycle.ViewModel
import app.framework.common.ui.reader_group.JsonWriteHelper
import com.elritix.data.RankingDataRepository
import com.elritix.domain.model.RankingSelect
import io.reactivex.Observable
import group.deny.app.analytics.SensorsAnalytics
import md.Resource
import md.ResourceState
import com.elritix.domain.model.RankingTab
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import te.CostBookState
import te.LoadingState2
import te.LoadingState
import te.ErrorState2

class RankingViewModel(private val repository: RankingDataRepository) : ViewModel() {

    val disposables = CompositeDisposable()
    private val tabSubject = io.reactivex.subjects.BehaviorSubject.create<Any>()
    private var listDisposable: Disposable? = null

    var page: Int = 1

    val tabList = ArrayList<RankingSelect>()
    val stateSubject = JsonWriteHelper.createSubjectVariant("create(...)")

    init {
        // Creating the view model is enough to start the first tab request.
        requestRankingTabList()
    }

    override fun onCleared() {
        disposables.clear()
    }

    fun requestRankingTabList() {
        // LOADING is pushed before the request so observers can show progress first.
        tabSubject.onNext(CostBookState(LoadingState2.LOADING, null))
        // A failure becomes an ERROR state, so the subscriber never receives onError.
        val subscribe = repository.getRankingTabList(null)
            .map { it }
            .onErrorReturn { CostBookState(LoadingState2.ERROR, null) }
            .doOnNext { tabSubject.onNext(it) }
            .subscribe()
        disposables.add(subscribe)
    }

    /** The page of the ranking list asked for last; 1 is the first page. */
    var currentPage: Int
        get() = page
        set(value) {
            page = value
        }

    /** The tab list's request states (data: the ranking groups, a List<RankingTab>). */
    val rankTabStateEvent: Observable<CostBookState>
        get() = tabSubject.ofType(CostBookState::class.java)

    /** The ranking list's request states (data: one page of books, a List<RankBook>). */
    val rankingListStateEvent: Observable<CostBookState>
        get() = stateSubject.ofType(CostBookState::class.java)

    /** The ranking groups of each tab-list answer, typed (data: null while loading or after a failure). */
    @Suppress("UNCHECKED_CAST")
    val hTab: Observable<Resource<List<RankingTab>>>
        get() = rankTabStateEvent.map { resource ->
            val status = when (val state = resource.status) {
                is ErrorState2 -> ResourceState.ErrorStatus(state.code, state.message)
                te.SuccessState -> ResourceState.Success
                te.EmptyState -> ResourceState.Empty
                else -> ResourceState.Loading
            }
            Resource(status, resource.data as? List<RankingTab>)
        }

    /** Asks for the tab list again (the error view's retry). */
    fun requestRankTab() = requestRankingTabList()

    /**
     * Asks for page [page] of the ranking [rankId]. An empty first page is EMPTY; an empty later
     * page is SUCCESS without data (the end of the list); a failure carries the server's code and
     * message.
     */
    fun requestRankingList(rankId: Int, page: Int) {
        listDisposable?.let { disposables.remove(it) }
        currentPage = page
        stateSubject.onNext(CostBookState(LoadingState, null))
        val subscribe = repository.getRankingList(rankId, page)
            .map { books ->
                when {
                    books.isNotEmpty() -> CostBookState(LoadingState2.SUCCESS, books)
                    page == 1 -> CostBookState(LoadingState2.EMPTY, null)
                    else -> CostBookState(LoadingState2.SUCCESS, null)
                }
            }
            .onErrorReturn { error ->
                CostBookState(
                    ErrorState2(JsonWriteHelper.errorCodeOf(error, "it", error), JsonWriteHelper.getErrorDescription("desc", error)),
                    null
                )
            }
            .subscribe { state -> stateSubject.onNext(state) }
        listDisposable = subscribe
        disposables.add(subscribe)
    }
}

/**
 * A tap on a ranking list's book, under the names the ranking screen passes: it is sent as an item
 * click (place in the list and row, the section as the page, the ranking group as the scope);
 * the item click has no place for the strategy and experiment ([alg], [exp]).
 */
fun SensorsAnalytics.trackItemClick(
    position: Int,
    rowIndex: Int,
    rowType: String?,
    sectionId: String,
    analyticsViewId: String,
    itemId: String,
    rankId: String,
    rankType: String,
    alg: String?,
    exp: String?,
) = trackItemClick(position, rowIndex, rowType, sectionId, rankType, itemId, rankId, analyticsViewId, null, null)
