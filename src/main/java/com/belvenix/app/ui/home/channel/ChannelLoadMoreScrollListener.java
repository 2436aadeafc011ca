/*
 * Requests more channel recommendations when the list scrolls near its end. The mapped result is
 * published through the view model, and the subscription is kept in the view model's disposable.
 */
package com.belvenix.app.ui.home.channel;

import androidx.recyclerview.widget.RecyclerView;

import com.belvenix.app.ui.exclusive.ExclusiveSpanSize;
import com.belvenix.app.ui.home.model_helpers.LoadMoreRecyclerViewScrollListener;

import io.reactivex.disposables.Disposable;
import io.reactivex.internal.operators.single.e_2;
import io.reactivex.internal.operators.single.SingleOnErrorReturn;

public final class ChannelLoadMoreScrollListener extends LoadMoreRecyclerViewScrollListener {
    public final ChannelRecommendFragment fragment;

    public ChannelLoadMoreScrollListener(ChannelRecommendFragment channelRecommendFragment, RecyclerView.LayoutManager layoutManager) {
        super(layoutManager);
        this.fragment = channelRecommendFragment;
    }

    @Override
    public void fetchMoreData() {
        ChannelRecommendFragment channelRecommendFragment = this.fragment;
        channelRecommendFragment.getLoadmoreListener().setIsLoadMore(true);
        channelRecommendFragment.getChannelController().showLoadMore();
        ChannelRecommendViewModel viewModel = channelRecommendFragment.getMViewModel();
        // No page counter is kept here: the controller's current more-books count is sent as the
        // first argument, so each request depends on how many rows the controller already holds.
        int moreBooksSize = channelRecommendFragment.getChannelController().getMoreBooksSize();
        e_2 request = viewModel.getRepository().getChannelMoreRecommend(moreBooksSize, null, viewModel.getChannelId(), null);
        Function1Adapter mapResult = new Function1Adapter(2, MoreRecommendsStateMapper.INSTANCE);
        e_2 mapped = new e_2(request, mapResult, 2);
        // Failures become a value from ExclusiveSpanSize(18) instead of an error;
        // MoreRecommendsStatePublisher then receives the state for this view model.
        SingleOnErrorReturn handled = new SingleOnErrorReturn(mapped, new ExclusiveSpanSize(18), null);
        Function1Adapter onResult = new Function1Adapter(3, new MoreRecommendsStatePublisher(viewModel));
        Disposable disposable = new io.reactivex.internal.operators.single.d_2(handled, onResult, 1).subscribe();
        viewModel.getDisposable().add(disposable);
    }
}
