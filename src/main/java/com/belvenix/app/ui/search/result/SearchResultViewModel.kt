package com.belvenix.app.ui.search.result

import androidx.lifecycle.ViewModel
import com.belvenix.app.ui.login.LoginSwitchDispatcher
import com.belvenix.app.ui.search.hint.FunctionWrapper
import com.elritix.data.RecommendDataRepository
import com.elritix.data.search.SearchDataRepository
import group.deny.app.analytics.SensorsAnalytics
import io.reactivex.internal.observers.ConsumerSingleObserver
import io.reactivex.internal.operators.flowable.o_2
import io.reactivex.internal.operators.observable.f0_2
import io.reactivex.internal.operators.observable.l_2
import io.reactivex.internal.operators.observable.n0_2
import app.framework.common.ui.reader_group.JsonWriteHelper
import schedulers.AppSchedulers
import state.CostBookState
import state.LoadingState2
import java.util.concurrent.TimeUnit

/**
 * Search state shared by the first search and the load-more requests.
 */
class SearchResultViewModel(val repository: SearchDataRepository, recommendRepository: RecommendDataRepository) : ViewModel() {

    /**
     * Page index sent with each request; search() resets it to 0.
     */
    var page: Int = 0
    /**
     * Only second of categoryId, and only first of wordCountId and filterBookId, are sent as
     * search parameters.
     */
    var categoryId: Pair<String, String>? = null
    var wordCountId: Pair<Int, String>? = null
    var filterBookId: Pair<Int, String>? = null
    var requestObserver: ConsumerSingleObserver<*>? = null
    val disposables = io.reactivex.disposables.CompositeDisposable()
    val resultSubject = io.reactivex.subjects.PublishSubject.create<CostBookState>()
    val keywordSubject = JsonWriteHelper.createSubject<Pair<String, List<app.model.SearchBook>>>("create(...)")
    val bookNameSubject = JsonWriteHelper.createSubjectVariant("create(...)")
    val hintSubject = JsonWriteHelper.createSubjectVariant("create(...)")
    val filterSubject = JsonWriteHelper.createSubject<CostBookState>("create(...)")
    val searchNameSubject = JsonWriteHelper.createSubjectVariant("create(...)")
    var keyword: String = ""

    /**
     * Filters picked in the filter panel: (id, label). The label is shown on the chip; setting a
     * filter also sets the search parameter it stands for, so the next search() sends it: the sort
     * id as classification, the tag id as ccId, the status id as finishId.
     */
    var sortFilter: Pair<Int, String>? = null
        set(value) {
            field = value
            categoryId = value?.let { it.second to it.first.toString() }
        }
    var tagFilter: Pair<Int, String>? = null
        set(value) {
            field = value
            wordCountId = value
        }
    var statusFilter: Pair<Int, String>? = null
        set(value) {
            field = value
            filterBookId = value
        }

    /** Results of the load-more requests (pages after the first). */
    val moreResultSubject = io.reactivex.subjects.PublishSubject.create<CostBookState>()

    /** Recommendation shown when a search finds nothing. */
    val recommendSubject = io.reactivex.subjects.PublishSubject.create<app.model.Recommend>()

    /** [page] under the name the result consumers set it by (from the page's next), for load-more. */
    var currentPage: Int
        get() = page
        set(value) {
            page = value
        }

    /**
     * Per keyword, the empty-result recommendation that was shown: (book id, books, recommend id),
     * read by the click tracking of the empty-state view.
     */
    val mapSDK: MutableMap<String, Triple<Int, List<app.model.Book>, Int>> = mutableMapOf()

    /** The first page's state (the name the result consumer uses). */
    val searchResultSubject get() = resultSubject

    /** (typed name, books found) of the name search (the name its consumer uses). */
    val searchBookNameSubject get() = keywordSubject

    /** The name search in flight; a new name drops it from disposables. */
    var searchDisposable: ConsumerSingleObserver<*>? = null

    /** The keyword of the previous first page; filters are asked for only when it changes. */
    var lastKeyword: String = ""

    /**
     * A keyword that found its first page: the later pages ask with it, and it joins the search
     * history.
     */
    fun saveKeyword(keyword: String) {
        this.keyword = keyword
        repository.saveSearchKeyword(keyword)
    }

    init {
        io.reactivex.subjects.PublishSubject.create<Any>()
        // Search-hint recommendations are requested once, when the view model is created.
        val recommendSource = recommendRepository.getRecommendWithCache("search_hint", null, null)
        val recommendConsumer = FunctionWrapper(8, RecommendConsumer(this))
        val emptyConsumer = io.reactivex.internal.functions.Functions.ON_ERROR_MISSING
        val emptyAction = io.reactivex.internal.functions.Functions.EMPTY_ACTION
        o_2(recommendSource, recommendConsumer, emptyConsumer, emptyAction).subscribe()

        // Book-name input is debounced by one second before it is handled
        val nameSource = n0_2(
            searchNameSubject,
            FunctionWrapper(6, NonBlankNameFilter.INSTANCE),
            1
        )
        val unit = TimeUnit.MILLISECONDS
        val scheduler = AppSchedulers.computation
        // Each check throws with its message if the value is null, before the debounce is built.
        io.reactivex.internal.functions.ObjectHelper.requireNonNull(unit, "unit is null")
        io.reactivex.internal.functions.ObjectHelper.requireNonNull(scheduler, "scheduler is null")
        // 1000L is read in the unit above, so it is one second, timed on the computation
        // scheduler.
        val debounced = f0_2(nameSource, 1000L, unit, scheduler, 0)
        val nameConsumer = FunctionWrapper(7, ObserveSearchBookNameAction(this))
        // Added to disposables so the debounce stops when onCleared() runs.
        disposables.add(l_2(debounced, nameConsumer, emptyConsumer, emptyAction).subscribe())
    }

    /**
     * Disposes everything added to disposables: the book-name debounce and any search or load-more
     * request.
     */
    override fun onCleared() {
        disposables.clear()
    }

    fun search(keyword: String) {
        // A new search always restarts from the first page.
        page = 0
        // LOADING is emitted before the request starts, so observers see it even if the request
        // fails at once.
        resultSubject.onNext(CostBookState(LoadingState2.LOADING, null))
        // These parameters match the load-more request; change both together or later pages will
        // not match the first.
        val searchSource = repository.searchBook(
            keyword, page, null, null, null, "1,2,7,9,13,17,25", true,
            categoryId?.second, wordCountId?.first, filterBookId?.first
        )
        // The keyword argument, not the keyword field, is handed to this step.
        val withKeyword = io.reactivex.internal.operators.single.d_2(
            searchSource,
            FunctionWrapper(5, SearchResultKeywordAction(this, keyword)),
            1
        )
        val mapped = io.reactivex.internal.operators.single.e_2(
            withKeyword,
            FunctionWrapper(11, SearchResultMapper),
            2
        )
        val fallback = io.reactivex.internal.operators.single.SingleOnErrorReturn(mapped, LoginSwitchDispatcher(9), null)
        val searchBook = io.reactivex.internal.operators.single.d_2(
            fallback,
            FunctionWrapper(12, SearchResultConsumer(this)),
            1
        ).subscribe()
        disposables.add(searchBook)
        // Logged once per call, when the request is made, whatever its result.
        SensorsAnalytics.logSearch()
    }
}
