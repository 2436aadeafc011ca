package com.belvenix.app.ui.home.tag

import androidx.lifecycle.ViewModel

import app.framework.common.ui.reader_group.JsonWriteHelper

import com.belvenix.app.ui.exclusive.ExclusiveSpanSize
import com.belvenix.app.ui.home.channel.Function1Adapter
import com.elritix.data.search.SearchDataRepository

import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.internal.operators.single.SingleOnErrorReturn
import io.reactivex.internal.operators.single.d_2
import io.reactivex.internal.operators.single.e_2

import state.CostBookState
import state.LoadingState2

import app.util2.CommonUtils
import app.model.Pagination
import app.book.model.SearchFilterData

/**
 * Results go out on three subjects: stateSubject for requestSearchResult, moreSubject for
 * requestMoreData and searchSubject for the search made in init.
 */
class TagSearchViewModel(private val repository: SearchDataRepository,private val tag: String,private val keyword: String?) : ViewModel() {
  private val disposables = CompositeDisposable()
  val stateSubject = io.reactivex.subjects.BehaviorSubject.create<Any>()
  /**
   * Each request sends page as it is; each page loaded moves it on to the page's next, for the
   * load-more request.
   */
  var page = 0
  val searchSubject = io.reactivex.subjects.BehaviorSubject.create<Any>()
  val moreSubject = JsonWriteHelper.createSubjectVariant("create(...)")
  /**
   * Only first of each pair is sent, as categoryId and popId; a null filter sends null.
   */
  var filterOne: Pair<Int, String>? = null
  var filterTwo: Pair<Int, String>? = null

  /**
   * The page request out (a first page or the next): asking for the first page again disposes it, so that an earlier
   * request's late answer (the next page of the list before a filter) does not land on the new list.
   */
  private var pageRequest: Disposable? = null

  /**
   * Every request subscription is added to disposables, which are handled here when the view model
   * is cleared.
   */
  override fun onCleared() {
    disposables.clear()
  }

  /** The same as [filterOne] and [filterTwo] (the tag list's names). */
  var firstFilter: Pair<Int, String>?
    get() = filterOne
    set(value) {
      filterOne = value
    }

  var secondFilter: Pair<Int, String>?
    get() = filterTwo
    set(value) {
      filterTwo = value
    }

  /** Asks for [page] again with the filters now set. */
  fun reload() = requestSearchResult()

  /** The first page's states (from [stateSubject]); data is the page of books. */
  val bookResult: Observable<TagResult<TagBookPage>>
    get() = stateSubject.ofType(CostBookState::class.java).map { TagResult(it.status, TagBookPage.of(it.data)) }

  /** The later pages' states (from [moreSubject]); data is the page of books. */
  val moreResult: Observable<TagResult<TagBookPage>>
    get() = moreSubject.ofType(CostBookState::class.java).map { TagResult(it.status, TagBookPage.of(it.data)) }

  /** The filter options' states (from [searchSubject]); data is the filter options. */
  val filterResult: Observable<TagResult<SearchFilterData>>
    get() = searchSubject.ofType(CostBookState::class.java).map { TagResult(it.status, it.data as? SearchFilterData) }

  fun requestMoreData() {
    // Errors are replaced by a value from ExclusiveSpanSize, so moreSubject gets a value rather
    // than an error.
    val searchMoreBook = SingleOnErrorReturn(
      e_2(
        CommonUtils.searchWithDefaults(repository,page,keyword=keyword, tags = tag,categoryId = filterOne?.first,popId = filterTwo?.first),
        Function1Adapter(23) { page = (it as Pagination).next ?: page; CostBookState(LoadingState2.SUCCESS, it) },
        2
      ),
      ExclusiveSpanSize(26),
      null
    )
    disposables.add(d_2(searchMoreBook, Function1Adapter(24) { moreSubject.onNext(it!!) }, 1).subscribe().also { pageRequest = it })
  }

  fun requestSearchResult() {
    pageRequest?.dispose()
    // Only page 0 emits LOADING first; later pages get just their result.
    if (page == 0)stateSubject.onNext(CostBookState(LoadingState2.LOADING,null))
    val searchBook = SingleOnErrorReturn(
      e_2(
        CommonUtils.searchWithDefaults(repository,page,keyword=keyword, tags = tag,categoryId= filterOne?.first, popId = filterTwo?.first),
        Function1Adapter(21) { page = (it as Pagination).next ?: page; CostBookState(LoadingState2.SUCCESS, it) },
        2
      ),
      ExclusiveSpanSize(25),
      null
    )
    disposables.add(d_2(searchBook, Function1Adapter(22) { stateSubject.onNext(it!!) }, 1).subscribe().also { pageRequest = it })
  }

  init {
    // init starts two page-0 requests: the filtered search, whose filters are still null here, and
    // the filter options of the tag for searchSubject.
    requestSearchResult()
    /**------------ 标签搜索[第一次] 开始 -----------**/
    val searchBook = SingleOnErrorReturn(
      e_2(
        CommonUtils.searchSimple(repository, page,tag=tag, keyword = keyword),
        Function1Adapter(19) { CostBookState(LoadingState2.SUCCESS, it) },
        2
      ),
      ExclusiveSpanSize(24),
      null
    )
    disposables.add(d_2(searchBook, Function1Adapter(20) { searchSubject.onNext(it!!) }, 1).subscribe())
    /**------------- 标签搜索[第一次] 结束 ---------**/
  }
}
