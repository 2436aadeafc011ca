package com.belvenix.app.ui.message

import androidx.recyclerview.widget.RecyclerView.LayoutManager

import com.belvenix.app.ui.home.model_helpers.LoadMoreRecyclerViewScrollListener

import app.model.DLMessage

/**
 * Requests the next page of notifications, starting after the items the controller already holds.
 */
class NotificationScrollListener(
    val fragment: NotificationFragment,
    layoutManager: LayoutManager?,
) : LoadMoreRecyclerViewScrollListener(layoutManager!!) {

    override fun fetchMoreData() {
        fragment.loadMoreListener.setIsLoadMore(true)
        fragment.controller.showLoadMore()
        val viewModel = fragment.viewModel
        // The item count is the offset, so with 20 items shown the request starts at 20.
        val totalItemCount = fragment.controller.getTotalItemCount()
        // Request the page after the items already shown and publish its outcome
        val disposable = io.reactivex.internal.operators.single.d_2(
            io.reactivex.internal.operators.single.d_2(
                viewModel.repository.getDLMessageList(viewModel.userId, totalItemCount),
                RxLambdaAdapter(11, { messages: List<DLMessage> -> viewModel.messageSubject.onNext(messages) }),
                1
            ),
            RxLambdaAdapter(12, { _: Throwable -> viewModel.doneSubject.onNext(Unit) }),
            0
        ).subscribe()
        // The subscription is kept by the view model, not this listener. A failure only signals
        // doneSubject and publishes no messages.
        viewModel.disposables.add(disposable)
    }
}
