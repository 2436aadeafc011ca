/*
 * Holds the steps of the channel page's two requests. Each mapper turns a response into a
 * CostBookState, either Success with data or Empty. Each publisher forwards that state to one of
 * the view model's subjects. The first pair serves the recommend page. The second pair serves the
 * next page and publishes to errorLiveData, the subject the footer follows.
 */
package com.belvenix.app.ui.home.channel

import app.model.UpdateBookList
import state.CostBookState
import state.EmptyState
import state.SuccessState

// The steps of ChannelRecommendViewModel's request, handed to Function1Adapter.

/** The channel's recommend page as a Success state, or Empty when nothing came back. */
object ChannelRecommendStateMapper : (Any?) -> Any? {
    /**
     * Only null counts as Empty here. Any non-null page becomes Success, even one that holds no
     * books.
     */
    override fun invoke(page: Any?): Any? =
        if (page == null) CostBookState(EmptyState, null) else CostBookState(SuccessState, page)
}

/** Publishes each state of the request (the page, or the error state it failed with). */
class ChannelRecommendStatePublisher(private val viewModel: ChannelRecommendViewModel) : (Any?) -> Any? {
    override fun invoke(state: Any?): Any? {
        // Null states are dropped. Unit is returned because the adapter expects a value back.
        if (state != null) viewModel.resultLiveData.onNext(state)
        return Unit
    }
}

/** The next page of the channel's books (the list of the UpdateBookList) as a Success state, or Empty when none are left. */
object MoreRecommendsStateMapper : (Any?) -> Any? {
    override fun invoke(page: Any?): Any? {
        // A value that is not an UpdateBookList, or one whose list is null, gives an empty list
        // and therefore Empty.
        val books = (page as? UpdateBookList)?.list.orEmpty()
        return if (books.isEmpty()) CostBookState(EmptyState, null) else CostBookState(SuccessState, books)
    }
}

/** Publishes each state of the next-page request on the subject the page's footer follows. */
class MoreRecommendsStatePublisher(private val viewModel: ChannelRecommendViewModel) : (Any?) -> Any? {
    override fun invoke(state: Any?): Any? {
        if (state != null) viewModel.errorLiveData.onNext(state)
        return Unit
    }
}
