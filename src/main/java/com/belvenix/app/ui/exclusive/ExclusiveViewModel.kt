package com.belvenix.app.ui.exclusive

import android.net.Uri
import androidx.lifecycle.ViewModel
import app.framework.common.ui.reader_group.JsonWriteHelper
import app.framework.common.ui.reader_group.SubjectFactory
import com.elritix.data.ResponseBody
import com.elritix.data.StoreDataRepository
import com.elritix.data.search.SearchDataRepository
import group.deny.belvenix.injection.Injection
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.internal.operators.flowable.i0_2
import io.reactivex.internal.operators.flowable.o_2
import io.reactivex.internal.operators.single.d_2
import io.reactivex.internal.operators.single.e_2
import io.reactivex.internal.operators.single.SingleOnErrorReturn
import io.reactivex.subjects.PublishSubject
import state.CostBookState
import state.LoadingState2
import state.SuccessState

class ExclusiveViewModel(
    val storeRepository: StoreDataRepository,
    val channelId: String,
    val searchRepository: SearchDataRepository
) : ViewModel() {


    /**
     * Collects the subscriptions from both requests so onCleared can end them together.
     */
    val disposables = CompositeDisposable()

    val storeDataSource: ResponseBody = ResponseBody(Injection.store)

    /** 单列表数据 */
    val resultSubject: PublishSubject<CostBookState> =
        JsonWriteHelper.newResultSubject("create(...)")

    val resultsSubject: PublishSubject<CostBookState> =
        SubjectFactory.create("create(...)")

    val recommendSubject: PublishSubject<CostBookState> =
        SubjectFactory.create("create(...)")

    /** 搜索结果缓存 */
    val tagResultCache: LinkedHashMap<String, List<Any>> =
        LinkedHashMap()

    /** 搜索单个结果流 */
    val tagBooksSubject: PublishSubject<CostBookState> =
        SubjectFactory.create("create(...)")

    /** 列表页码 */
    var page = 0

    /** 搜索单个结果流链接 */
    var appLink = ""

    /** 专享单列表缓存 */
    val books: MutableList<Any> = ArrayList()

    val booksCache: LinkedHashMap<Int, List<app.model.Book>> =
        LinkedHashMap()


    /**
     * The first load starts on construction without a loading indicator; refresh reloads with one.
     */
    init {
        requestHomeData(false)
    }

    // The fragment's names for the streams above: the first page, errors, the pages that paging
    // appends and the books of the selected top tag.
    val homePageResult: PublishSubject<CostBookState> get() = resultSubject
    val errorResult: PublishSubject<CostBookState> get() = resultsSubject
    val moreRecommendsResult: PublishSubject<CostBookState> get() = recommendSubject
    val topTagBookResult: PublishSubject<CostBookState> get() = tagBooksSubject

    /** The top tag whose books were asked for last. */
    val topTagPosition: Int get() = page

    /** The books of the first page (the same list as [books]). */
    val items: MutableList<Any> get() = books

    fun cancelRequests() {
        disposables.clear()
    }

    fun requestData(isShowLoading: Boolean) = requestHomeData(isShowLoading)

    /**
     * The next page of recommended books after [offset] books: Success with the books, Empty when
     * none are left, else the error.
     */
    fun requestMoreRecommends(offset: Int) {
        val d = storeRepository.getChannelMoreRecommend(offset, null, channelId, null)
            .map { page ->
                val list = (page as? app.model.UpdateBookList)?.list ?: (page as? List<*> ?: emptyList<Any>())
                if (list.isEmpty()) CostBookState(state.EmptyState, null) else CostBookState(SuccessState, MoreRecommends(list.filterNotNull(), offset + list.size))
            }
            .onErrorReturn { error -> ExclusiveSpanSize(1).apply(error) as CostBookState }
            .subscribe { result -> recommendSubject.onNext(result) }
        disposables.add(d)
    }

    /**
     * Another set of books for the section [storeRecommend] (the [num]th change): the new section
     * takes the old one's place and the page is published again; a failure goes to the errors.
     */
    fun refreshRecommend(num: Int, storeRecommend: app.model.StoreRecommend) {
        val d = storeRepository.refreshRecommend(storeRecommend.posName, storeRecommend.showType, num, null)
            .subscribe({ fresh ->
                if (fresh is app.model.StoreRecommend) {
                    addBooks(ArrayList(books.map {
                        if (it is app.model.StoreRecommend && it.posId == storeRecommend.posId) fresh else it
                    }))
                }
            }, { error -> resultsSubject.onNext(ExclusiveSpanSize(1).apply(error) as CostBookState) })
        disposables.add(d)
    }

    /**
     * 重置页码及appLink，并清除订阅
     */
    public override fun onCleared() {
        // Also called on refresh, so the ViewModel must stay usable after this.
        page = 0
        appLink = ""
        disposables.clear()
    }

    /**
     * 专享列表缓存
     */
    fun addBooks(list: ArrayList<Any>) {
        // An empty list emits nothing and keeps the previous books.
        if (list.isNotEmpty()) {
            val costBookState =
                CostBookState(
                    SuccessState,
                    list
                )
            resultSubject.onNext(costBookState)
            books.clear()
            books.addAll(list)
        }
    }

    /** [addBooks] for a page of sections. */
    @JvmName("addRecommends")
    fun addBooks(list: ArrayList<app.model.StoreRecommend>) = addBooks(ArrayList<Any>(list))

    /**
     * The books of the ranking [rankId] for the section at [index]: they are cached by rank, and the
     * section is published again with them (SUCCESS), or with ERROR when the request fails.
     */
    fun requestRankingList(index: Int, rankId: Int) {
        val disposable = storeRepository.getRankingBooks(rankId)
            .subscribe({ rankBooks ->
                booksCache[rankId] = rankBooks
                addBooks(ArrayList(books.mapIndexed { i, item ->
                    if (i == index && item is app.model.StoreRecommend) item.copy(books = rankBooks) else item
                }))
            }, {
                addBooks(ArrayList(books.mapIndexed { i, item ->
                    if (i == index && item is app.model.StoreRecommend) item.copy().apply { state = com.elritix.domain.model.State.ERROR } else item
                }))
            })
        disposables.add(disposable)
    }

    /**
     * 请求数据
     */
    fun requestHomeData(isShowLoading: Boolean) {
        // Recommendations for channelId pass through HomeDataMapper and HomeDataErrorMapper, and
        // each result goes to HomeDataPublisher.
        val source = storeRepository
            .getExclusiveRecommend(channelId, null, isShowLoading)
        val mapped = i0_2(source, FunctionAdapter(HomeDataMapper(this), 7), 1)
        val handled = i0_2(mapped, FunctionAdapter(HomeDataErrorMapper, 12), 0)
        val d = o_2(
            handled,
            FunctionAdapter(HomeDataPublisher(this), 13),
            io.reactivex.internal.functions.Functions.ON_ERROR_MISSING,
            io.reactivex.internal.functions.Functions.EMPTY_ACTION
        ).subscribe()
        disposables.add(d)
    }


    /**
     * 搜索单个结果
     */
    fun requestTagBooksResult(appLink: String) {
        // The raw link is kept untrimmed; only the parsed copy is trimmed.
        this.appLink = appLink
        val link = appLink.trim()
        val uri = Uri.parse(link)
        // A missing parameter becomes an empty string rather than null, so it still works as a
        // cache key and search argument.
        val tag = uri.getQueryParameter("keyword") ?: ""
        val sectionId = uri.getQueryParameter("section") ?: ""
        // A cached tag answers at once with success, skipping the loading state and the search.
        val books = tagResultCache[tag]
        if (books != null) {
            tagBooksSubject.onNext(
                CostBookState(SuccessState, books)
            )
            return
        }
        tagBooksSubject.onNext(
            CostBookState(LoadingState2, null)
        )
        val mapped = e_2(
            searchRepository.searchBookByTag(sectionId, tag),
            FunctionAdapter(TagBooksMapper, 16),
            2
        )
        // ExclusiveSpanSize(0) turns any search error into the fixed code 0 state, so the cause is
        // not passed on.
        val handled = SingleOnErrorReturn(mapped, ExclusiveSpanSize(0), null)
        val d = d_2(
            handled,
            FunctionAdapter(TagBooksPublisher(this, tag), 17),
            1
        ).subscribe()
        disposables.add(d)
    }
}
