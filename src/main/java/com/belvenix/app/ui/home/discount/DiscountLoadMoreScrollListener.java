/*
 * Requests the next page of the discount list when fetchMoreData is called, wraps the reply in a
 * CostBookState and pushes it to the view model's load-more subject. The view model's page counter
 * is read for the request and advanced only when the emitted state has SuccessState status. The
 * subscription is added to the view model's disposables.
 */
package com.belvenix.app.ui.home.discount;

import androidx.recyclerview.widget.RecyclerView;

import com.belvenix.app.ui.exclusive.ExclusiveSpanSize;
import com.belvenix.app.ui.home.channel.Function1Adapter;
import com.belvenix.app.ui.home.model_helpers.LoadMoreRecyclerViewScrollListener;

import io.reactivex.disposables.Disposable;
import io.reactivex.internal.operators.single.d_2;
import io.reactivex.internal.operators.single.e_2;
import io.reactivex.internal.operators.single.SingleOnErrorReturn;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import state.CostBookState;
import state.SuccessState;

/**
 * 限免下拉加载事件处理器
 */
public final class DiscountLoadMoreScrollListener extends LoadMoreRecyclerViewScrollListener {

    public final DiscountFragment fragment;

    public DiscountLoadMoreScrollListener(DiscountFragment fragment, RecyclerView.LayoutManager layoutManager) {
        super(layoutManager);
        this.fragment = fragment;
    }

    /**
     * 请求接口查询更多
     */
    @Override
    public final void fetchMoreData() {
        // 标记为正在加载更多
        setIsLoadMore(true);
        // 通知视图层显示loading
        fragment.getController().showLoadMore();
        // 请求数据
        DiscountViewModel viewModel = (DiscountViewModel) fragment.getMViewModel();
        int page = viewModel.page;
        e_2 request = viewModel.repository.getDiscountList(viewModel.discountId, page);
        Function1<Object, Object> transform = it -> new CostBookState(SuccessState.INSTANCE, it);
        Function1Adapter transformAdapter = new Function1Adapter(8, transform);
        e_2 transformed = new e_2(request, transformAdapter, 2);
        ExclusiveSpanSize errorFallback = new ExclusiveSpanSize(20);
        // SingleOnErrorReturn turns an error into a value, supplied by ExclusiveSpanSize(20),
        // instead of passing the error to the subscriber.
        SingleOnErrorReturn guarded = new SingleOnErrorReturn(transformed, errorFallback, null);
        Function1<Object, Object> onResult = it -> {
            // Any status other than SuccessState leaves page unchanged. For example, if page is 3
            // and the state is not a success, the next call again requests page 3.
            if (((CostBookState) it).getStatus() == SuccessState.INSTANCE) viewModel.page++;
            viewModel.getLoadMoreSubject().onNext((CostBookState) it);
            return Unit.INSTANCE;
        };
        Function1Adapter resultAdapter = new Function1Adapter(9, onResult);
        Disposable disposable = new d_2(guarded, resultAdapter, 1).subscribe();
        // Adding the subscription to disposables ties its lifetime to whatever clears that
        // container.
        viewModel.disposables.add(disposable);
    }
}
