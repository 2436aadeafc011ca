/*
 * Starts a book-name search for the typed text and replaces the previously tracked search
 * subscription. The page is mapped to a book list, a failure becomes an empty list, and
 * SearchBookByNameConsumer publishes the suggestions.
 */
package com.belvenix.app.ui.search.result

import io.reactivex.internal.observers.ConsumerSingleObserver

class ObserveSearchBookNameAction(
    private val viewModel: SearchResultViewModel
) : (String) -> Unit {
    override fun invoke(bookName: String) {
        viewModel.searchDisposable?.let {
            viewModel.disposables.remove(it)
        }

        val disposable =
            viewModel.repository.searchBookByName(bookName)
                .map(SearchBookByNameMapper as (Any) -> List<app.model.SearchBook>)
                .onErrorReturn { emptyList() }
                .doOnSuccess(SearchBookByNameConsumer(bookName, viewModel))
                .subscribe()
        viewModel.searchDisposable = disposable as ConsumerSingleObserver<*>
        viewModel.disposables.add(disposable)
    }
}
