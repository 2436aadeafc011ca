/*
 * Builds the store page's "more" request from three Rx steps that run in order. The repository
 * call fetches one page of books. The mapper turns that page into a CostBookState that is either
 * Success or Empty. The handler then pushes the state onto the view model's pending subject.
 */
package com.belvenix.app.ui.home

import com.elritix.data.StoreDataRepository
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import state.CostBookState
import state.EmptyState
import state.SuccessState

/** The store page's "more" request: the [pageSize] books after the first [offset] of [section] (null: the reader's). */
object MoreRecommendsRequest {
    /**
     * Every call passes an empty string as the third argument.
     */
    @JvmStatic
    fun m(repository: StoreDataRepository, offset: Int, section: Int?, pageSize: Int) =
        repository.getStoreMoreRecommend(offset, section, "", pageSize)
}

/** The page of "more" books as a request state: Success with the books, Empty when none came (the feed's end). */
object RequestMoreRecommendsMapper : Function<Any, Any> {
    /**
     * A result that is not a list counts as Empty, the same as an empty list. For example,
     * emptyList() becomes CostBookState(EmptyState, null).
     */
    override fun apply(books: Any): Any =
        if ((books as? List<*>).isNullOrEmpty()) CostBookState(EmptyState, null) else CostBookState(SuccessState, books)
}

/** Hands each "more" state to the store page (the view model's pending stream). */
class RequestMoreRecommendsResultHandler(private val viewModel: HomeViewModel) : Consumer<Any> {
    override fun accept(state: Any) {
        // The cast throws on anything other than a CostBookState, so this step must come after
        // RequestMoreRecommendsMapper.
        viewModel.pendingSubject.onNext(state as CostBookState)
    }
}
