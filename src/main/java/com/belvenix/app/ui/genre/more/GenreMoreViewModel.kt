package com.belvenix.app.ui.genre.more

import androidx.lifecycle.ViewModel
import app.framework.common.ui.reader_group.JsonWriteHelper
import app.framework.common.ui.reader_group.SubjectFactory
import com.belvenix.app.ui.download.manage.IndexedFunction1Adapter
import com.belvenix.app.ui.exclusive.ExclusiveSpanSize
import com.elritix.data.search.SearchRepository
import group.deny.belvenix.injection.Injection
import query.SearchQueries
import state.CostBookState
import state.LoadingState2

/**
 * Loads the books and search filters for one group. Book list states go to stateSubject and filter
 * states go to filterSubject.
 */
class GenreMoreViewModel(groupId: String) : ViewModel() {
    @JvmField
    val disposables: io.reactivex.disposables.CompositeDisposable
    @JvmField
    val groupId: String
    @JvmField
    var page: Int = 0
    val resultSubject: io.reactivex.subjects.PublishSubject<CostBookState>
    @JvmField
    val searchRepository: SearchRepository
    @JvmField
    var statusFilter: Pair<Int?, String>? = null
    val stateSubject: io.reactivex.subjects.BehaviorSubject<CostBookState>
    @JvmField
    var wordCountFilter: Pair<Int?, String>? = null
    val filterSubject: io.reactivex.subjects.PublishSubject<CostBookState>

    init {
        this.groupId = groupId
        disposables = io.reactivex.disposables.CompositeDisposable()
        stateSubject = io.reactivex.subjects.BehaviorSubject.create()
        resultSubject = SubjectFactory.create("create(...)")
        searchRepository = Injection.provideSearchRepository()
        filterSubject = SubjectFactory.create("create(...)")
        // The first page is requested during construction; stateSubject keeps its last state for
        // the page, which subscribes after.
        requestGenreList()
        // Load the search filters of this group.
        val filterSingle = SearchQueries.searchFilterBooks(searchRepository, 0, null, groupId, null, 232)
        val searchFilterMapper: (Any?) -> Any? = { filters -> CostBookState(LoadingState2.SUCCESS, filters) }
        val filterMapAdapter = Function1Adapter(0, searchFilterMapper)
        val mapped = io.reactivex.internal.operators.single.e_2(filterSingle, filterMapAdapter, 2)
        val errorState = ExclusiveSpanSize(8)
        // The SingleOnErrorReturn step with ExclusiveSpanSize(8) appears to supply the value used when the filter
        // request fails.
        val withFallback = io.reactivex.internal.operators.single.SingleOnErrorReturn(mapped, errorState, null)
        val searchFilterHandler: (Any?) -> Any? = { state -> filterSubject.onNext(state as CostBookState) }
        val filterConsumer = Function1Adapter(1, searchFilterHandler)
        val handled = io.reactivex.internal.operators.single.d_2(withFallback, filterConsumer, 1)
        val subscription = handled.subscribe()
        // Registered so onCleared() can dispose it if the view model is cleared before the request
        // finishes.
        disposables.add(subscription)
    }

    /**
     * Disposes every request still in flight so no result is pushed into a subject after the view
     * model is cleared.
     */
    override fun onCleared() {
        disposables.clear()
    }

    /**
     * Always restarts from page 0 and uses only the numeric first part of each filter pair. A null
     * filter leaves that criterion unset.
     */
    fun requestGenreList() {
        page = 0
        val loading = CostBookState(LoadingState2.LOADING, null)
        stateSubject.onNext(loading)
        val currentPage = page
        val wordCount = wordCountFilter?.first
        val status = statusFilter?.first
        val genreSingle = SearchQueries.searchGenreBooks(searchRepository, currentPage, groupId, null, null, wordCount, status, 96)
        // A loaded page moves the next request (the load-more listener's) on to the page after it.
        val genreBookMapper: (Any?) -> Any? = { books -> page++; CostBookState(LoadingState2.SUCCESS, books) }
        val genreMapAdapter = IndexedFunction1Adapter(28, genreBookMapper)
        val mapped = io.reactivex.internal.operators.single.e_2(genreSingle, genreMapAdapter, 2)
        val errorState = ExclusiveSpanSize(7)
        val withFallback = io.reactivex.internal.operators.single.SingleOnErrorReturn(mapped, errorState, null)
        val genreBookHandler: (Any?) -> Any? = { state -> stateSubject.onNext(state as CostBookState) }
        val genreConsumer = IndexedFunction1Adapter(29, genreBookHandler)
        val handled = io.reactivex.internal.operators.single.d_2(withFallback, genreConsumer, 1)
        val subscription = handled.subscribe()
        // Each call adds a new subscription to disposables. An earlier call that has not finished
        // can still emit into stateSubject after this one starts.
        disposables.add(subscription)
    }

    /** The same as [requestGenreList]; a pull-to-refresh ([refresh]) also starts again at page 0. */
    fun requestGenreList(refresh: Boolean) = requestGenreList()
}
