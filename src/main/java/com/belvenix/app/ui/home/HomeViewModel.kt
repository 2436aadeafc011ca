package com.belvenix.app.ui.home

import android.net.Uri

import androidx.lifecycle.ViewModel

import com.elritix.data.ResponseBody
import com.elritix.data.StoreDataRepository
import com.elritix.data.search.SearchDataRepository

import group.deny.belvenix.injection.StoreProvider

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject

import java.util.ArrayList

import state.CostBookState
import state.EmptyState
import state.ErrorState
import state.ErrorState2
import app.framework.common.ui.reader_group.JsonWriteHelper
import state.LoadingState
import state.SuccessState

/** 首页 ViewModel：负责首页数据与标签书籍的获取 */
class HomeViewModel(
    val storeRepository: StoreDataRepository,
    private val pageSize: Int,
    private val searchRepository: SearchDataRepository,
) : ViewModel() {
    /**
     * pageIndex is never read here; it is only reset in onCleared.
     */
    private var pageIndex = 0

    val disposables = CompositeDisposable()
    private val dataSource = ResponseBody(StoreProvider.store)

    /** 分类数据状态 */
    val homeDataSubject: PublishSubject<CostBookState> = PublishSubject.create()

    val pendingSubject: PublishSubject<ResId> = PublishSubject.create()

    val errorSubject: PublishSubject<ErrorState> = PublishSubject.create()

    /** 标签页数据缓存（keyword -> books） */
    val tagBooksCache = mutableMapOf<String, List<MyBook>>()

    /** 标签页数据状态 */
    val tagBooksSubject: PublishSubject<CostBookState> = PublishSubject.create()

    /** 最近一次请求的 appLink */
    private var currentAppLink: String = ""

    /** 缓存的列表数据，用于检查是否有数据可显示 */
    private val cachedBooks = ArrayList<Any>()

    /** 板块数据缓存 */
    private val sectionCache = mutableMapOf<String, Any>()

    /**
     * The first load starts as soon as the ViewModel is built, with refresh set to false.
     */
    init {
        requestHomeData(false)
    }

    /** The index of the top tag whose books were asked for last. */
    var topTagIndex = 0

    // The streams the store page observes: the first page, errors, the pages that paging appends
    // and the books of the selected top tag.
    fun getData(): io.reactivex.Observable<CostBookState> = homeDataSubject.hide()

    fun getErrorObservable(): io.reactivex.Observable<CostBookState> = errorSubject.hide().map { CostBookState(it, null) }

    fun getPendingObservable(): io.reactivex.Observable<ResId> = pendingSubject.hide()

    fun getTagBooksObservable(): io.reactivex.Observable<CostBookState> = tagBooksSubject.hide()

    /** The selected top tag (the same as [topTagIndex]). */
    var selectedPosition: Int
        get() = topTagIndex
        set(value) {
            topTagIndex = value
        }

    /** The link of the top tag whose books were asked for last. */
    val currentTab: String get() = currentAppLink

    /** Loads the books of the top tag behind [appLink]. */
    fun loadTab(appLink: String) = requestTagBooksResult(appLink)

    /** The books of each ranking already loaded, by rank id. */
    val rankBooksMap = HashMap<Int, List<app.model.Book>>()

    /** The sections of the page now shown. */
    val recommendList: List<app.model.StoreRecommend>
        get() = cachedBooks.filterIsInstance<app.model.StoreRecommend>()

    /** Publishes the page again with these sections. */
    fun updateRecommends(list: List<app.model.StoreRecommend>) = publishBooks(ArrayList<Any>(list))

    /**
     * Another set of books for the section [storeRecommend] (the [num]th change): the new section
     * takes the old one's place; a failure is reported on the error stream.
     */
    fun refreshRecommend(num: Int, storeRecommend: app.model.StoreRecommend) {
        val disposable = storeRepository.refreshRecommend(storeRecommend.posName, storeRecommend.showType, num, null)
            .subscribe({ fresh ->
                if (fresh is app.model.StoreRecommend) {
                    updateRecommends(recommendList.map { if (it.posId == storeRecommend.posId) fresh else it })
                }
            }, { errorSubject.onNext(ErrorState) })
        disposables.add(disposable)
    }

    /**
     * The books of the ranking [rankId] for the section at [index]: they are kept by rank, and the
     * page is published again with the section showing them (or in ERROR when the request fails).
     */
    fun requestRankingList(index: Int, rankId: Int) {
        val disposable = storeRepository.getRankingBooks(rankId)
            .subscribe({ rankBooks ->
                rankBooksMap[rankId] = rankBooks
                updateRecommends(recommendList.mapIndexed { i, it -> if (i == index) it.copy(books = rankBooks) else it })
            }, {
                updateRecommends(recommendList.mapIndexed { i, it ->
                    if (i == index) it.copy().apply { state = com.elritix.domain.model.State.ERROR } else it
                })
            })
        disposables.add(disposable)
    }

    public override fun onCleared() {
        this.pageIndex = 0
        this.currentAppLink = ""
        disposables.clear()
    }

    /**
     * An empty list is ignored, so neither the subject nor cachedBooks changes and the last shown
     * data stays.
     */
    fun publishBooks(books: ArrayList<Any>) {
        if (books.isNotEmpty()) {
            homeDataSubject.onNext(CostBookState(SuccessState, books))
            cachedBooks.clear()
            cachedBooks.addAll(books)
        }
    }

    /**
     * Loading is emitted first, then Success for each list. An error becomes an Error item, so the
     * stream still completes normally.
     */
    fun requestHomeData(refresh: Boolean) {
        val disposable =
            storeRepository
                .getNewTypeStoreRecommend(null, refresh, pageSize)
                .map { list ->
                    cachedBooks.clear()
                    cachedBooks.addAll(list as List<Any>)
                    CostBookState(SuccessState, ArrayList<Any>(list))
                }
                .startWith(CostBookState(LoadingState, null))
                .onErrorReturn { error -> CostBookState(ErrorState2(JsonWriteHelper.errorCode(error, error), JsonWriteHelper.errorDesc("desc", error)), null) }
                .doOnNext { state -> homeDataSubject.onNext(state) }
                .doOnComplete {
                    // 数据为空时透出空态
                    if (cachedBooks.isEmpty()) {
                        // This runs after completion. An empty result gives Success with an empty
                        // list and then Empty. After an error, Empty follows only if nothing was
                        // cached before.
                        homeDataSubject.onNext(CostBookState(EmptyState, null))
                    }
                }.subscribe()
        disposables.add(disposable)
    }

    /**
     * Results are cached by keyword alone, so links with the same keyword but different sections
     * share one entry.
     */
    fun requestTagBooksResult(appLink: String) {
        currentAppLink = appLink
        val uri = Uri.parse(appLink.trim())
        // A link without a keyword uses the empty key.
        val key = uri.getQueryParameter("keyword") ?: ""
        val section = uri.getQueryParameter("section") ?: ""
        val cachedBooks = tagBooksCache[key]
        // A cache hit emits Success at once, without a Loading state.
        if (cachedBooks != null) {
            tagBooksSubject.onNext(CostBookState(SuccessState, cachedBooks))
            return
        }
        tagBooksSubject.onNext(CostBookState(LoadingState, null))
        val source = searchRepository.searchBookByTag(section, key)
        val disposable =
            source
                .map { data -> data.map { MyBook.from(it) } }
                .onErrorReturn { emptyList() }
                .doOnSuccess { books ->
                    if (books.isEmpty()) {
                        // Errors arrive here as an empty list, so they show as Empty. Empty
                        // results are never cached and are fetched again on the next call.
                        tagBooksSubject.onNext(CostBookState(EmptyState, null))
                    } else {
                        tagBooksCache[key] = books
                        tagBooksSubject.onNext(CostBookState(SuccessState, books))
                    }
                }.subscribe()

        disposables.add(disposable)
    }
}
