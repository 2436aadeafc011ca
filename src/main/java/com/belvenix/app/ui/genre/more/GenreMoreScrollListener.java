/*
 * Loads the next page of genre search results when the list scrolls near its end. It reads the
 * page and filters from the fragment's view model, runs the search and turns the result into a
 * CostBookState. That state is published on the view model's result subject, and the subscription
 * is held in the view model's disposables.
 */
package com.belvenix.app.ui.genre.more;

import androidx.recyclerview.widget.RecyclerView;

import com.belvenix.app.ui.download.manage.IndexedFunction1Adapter;
import com.belvenix.app.ui.exclusive.ExclusiveSpanSize;
import com.belvenix.app.ui.home.model_helpers.LoadMoreRecyclerViewScrollListener;
import com.elritix.data.search.SearchDataRepository;

import io.reactivex.disposables.Disposable;
import io.reactivex.internal.operators.single.e_2;
import io.reactivex.internal.operators.single.SingleOnErrorReturn;

import app.util2.CommonUtils;
import app.model.Pagination;
import query.SearchQueries;
import state.CompleteState;
import state.CostBookState;
import state.SuccessState;

import kotlin.Pair;
import kotlin.Unit;

public final class GenreMoreScrollListener extends LoadMoreRecyclerViewScrollListener {
    public final GenreMoreFragment fragment;

    public GenreMoreScrollListener(GenreMoreFragment genreMoreFragment, RecyclerView.LayoutManager layoutManager) {
        super(layoutManager);
        this.fragment = genreMoreFragment;
    }

    @Override
    public void fetchMoreData() {
        setIsLoadMore(true);
        GenreMoreFragment genreMoreFragment = this.fragment;
        genreMoreFragment.getController().showLoadMore();
        GenreMoreViewModel viewModel = genreMoreFragment.getViewModel();
        SearchDataRepository searchRepository = viewModel.searchRepository;
        int page = viewModel.page;
        Pair wordCountFilter = viewModel.wordCountFilter;
        // Only the first element of each filter pair is sent; a missing filter becomes null.
        Integer wordCount = wordCountFilter != null ? (Integer) wordCountFilter.getFirst() : null;
        Pair statusFilter = viewModel.statusFilter;
        Integer status = statusFilter != null ? (Integer) statusFilter.getFirst() : null;
        e_2 search = (e_2) SearchQueries.searchGenreBooks(searchRepository, page, viewModel.groupId, null, null, wordCount, status, 96);
        // A Pagination whose data is empty maps to CompleteState; any other result, including one
        // that is not a Pagination, maps to SuccessState.
        IndexedFunction1Adapter mapResult = new IndexedFunction1Adapter(26, books -> new CostBookState(books instanceof Pagination && ((Pagination) books).getData().isEmpty() ? CompleteState.INSTANCE : SuccessState.INSTANCE, books));
        e_2 mapped = new e_2(search, mapResult, 2);
        // Errors are turned into a value by ExclusiveSpanSize(6) instead of reaching the
        // subscriber as failures.
        SingleOnErrorReturn handled = new SingleOnErrorReturn(mapped, new ExclusiveSpanSize(6), null);
        IndexedFunction1Adapter onResult = new IndexedFunction1Adapter(27, state -> {
            // The page advances only on success: if page 3 returns books it becomes 4, while an
            // empty page 3 leaves it at 3.
            if (((CostBookState) state).getStatus() == SuccessState.INSTANCE) viewModel.page++;
            viewModel.getResultSubject().onNext((CostBookState) state);
            return Unit.INSTANCE;
        });
        Disposable disposable = new io.reactivex.internal.operators.single.d_2(handled, onResult, 1).subscribe();
        viewModel.disposables.add(disposable);
    }
}
