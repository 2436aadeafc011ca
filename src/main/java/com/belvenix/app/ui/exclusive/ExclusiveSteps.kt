/*
 * Function objects map raw request results into CostBookState values and publish them on the
 * exclusive view model's subjects. Mappers turn a list or a Throwable into a state. Publishers
 * push that state, and the tag publisher also caches successful results by tag. The view model's
 * books and tagResultCache are changed here as side effects.
 */
package com.belvenix.app.ui.exclusive

import app.framework.common.ui.reader_group.JsonWriteHelper
import state.CostBookState
import state.EmptyState
import state.ErrorState2
import state.SuccessState

// The steps of the exclusive channel's requests, handed to FunctionAdapter.

/** A loaded page of sections: it becomes the view model's books and a Success state. */
class HomeDataMapper(private val viewModel: ExclusiveViewModel) : (Any?) -> Any {
    override fun invoke(page: Any?): Any {
        val list = ArrayList<Any>()
        (page as? List<*>)?.forEach { if (it != null) list.add(it) }
        // Clearing first makes books hold only the latest page.
        viewModel.books.clear()
        viewModel.books.addAll(list)
        return CostBookState(SuccessState, list)
    }
}

/** A failed request as an error state with the error's code and description. */
object HomeDataErrorMapper : (Any?) -> Any {
    override fun invoke(error: Any?): Any {
        val e = error as Throwable
        return CostBookState(ErrorState2(JsonWriteHelper.errorCode(e, e), JsonWriteHelper.errorDesc("desc", e)), null)
    }
}

/** Publishes each state of the first page. */
class HomeDataPublisher(private val viewModel: ExclusiveViewModel) : (Any?) -> Unit {
    override fun invoke(state: Any?) {
        viewModel.resultSubject.onNext(state as CostBookState)
    }
}

/** The books found for a tag: Success with them, or Empty when there are none. */
object TagBooksMapper : (Any?) -> Any {
    override fun invoke(books: Any?): Any {
        // A null or non-list value counts as no books, so it maps to Empty rather than to an
        // error.
        val list = (books as? List<*>)?.filterNotNull() ?: emptyList()
        return if (list.isEmpty()) CostBookState(EmptyState, null) else CostBookState(SuccessState, list)
    }
}

/** Keeps a tag's books for the next time the tag is picked and publishes the state. */
class TagBooksPublisher(private val viewModel: ExclusiveViewModel, private val tag: String) : (Any?) -> Unit {
    override fun invoke(result: Any?) {
        val state = result as CostBookState
        // Only successes are cached, so an Empty answer for a tag leaves that tag's earlier books
        // in the cache.
        if (state.status == SuccessState) {
            viewModel.tagResultCache[tag] = (state.data as List<*>).filterNotNull()
        }
        viewModel.tagBooksSubject.onNext(state)
    }
}

/** Hands a value to a callback (the refresh of a section). */
object RefreshRecommend2 {
    fun accept(callback: Function1<Any, Unit>, value: Any) = callback.invoke(value)
}

/** Hands a value to a callback (the ranking list). */
object RequestRankingListSubscribe2 {
    fun accept(callback: Function1<Any, Unit>, value: Any) = callback.invoke(value)
}

/** One page of recommended books that paging appends, and how many books are shown with it. */
data class MoreRecommends(val books: List<Any>, val total: Int)
