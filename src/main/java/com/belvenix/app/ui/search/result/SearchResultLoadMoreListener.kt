/*
 * Fetches the next page of search results for the load-more scroll listener. The request reuses
 * search()'s fixed parameters and filters, but reads the saved keyword and the current page from
 * the view model. Results go through MoreSearchResultMapper and an error fallback to
 * MoreSearchResultConsumer; the subscription joins vm.disposables, so clearing the view model
 * stops it.
 */
package com.belvenix.app.ui.search.result

import androidx.recyclerview.widget.RecyclerView.LayoutManager
import com.belvenix.app.ui.home.model_helpers.LoadMoreRecyclerViewScrollListener
import com.belvenix.app.ui.login.LoginSwitchDispatcher
import com.belvenix.app.ui.search.hint.FunctionWrapper

/**
 * A null layout manager throws at construction because of the !! below.
 */
class SearchResultLoadMoreListener(
   val fragment: SearchResultFragment,
   layoutManager: LayoutManager?
) : LoadMoreRecyclerViewScrollListener(layoutManager!!) {

   override fun fetchMoreData() {
      setIsLoadMore(true)
      fragment.controller.showLoadMore()
      val vm = fragment.getViewModel()
      val searchSource = vm.repository.searchBook(
         vm.keyword, vm.page, null, null, null, "1,2,7,9,13,17,25", true,
         vm.categoryId?.second, vm.wordCountId?.first, vm.filterBookId?.first
      )
      val mapped = io.reactivex.internal.operators.single.e_2(
         searchSource,
         FunctionWrapper(9, MoreSearchResultMapper),
         2
      )
      val fallback = io.reactivex.internal.operators.single.SingleOnErrorReturn(mapped, LoginSwitchDispatcher(8), null)
      val searchBook = io.reactivex.internal.operators.single.d_2(
         fallback,
         FunctionWrapper(10, MoreSearchResultConsumer(vm)),
         1
      ).subscribe()
      vm.disposables.add(searchBook)
   }
}
