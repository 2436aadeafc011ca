/*
 * Extension functions give the search result row a builder style. searchResultItem creates the
 * model, runs the block on it, then adds the model, and each setter returns the model so calls
 * chain.
 */
package com.belvenix.app.ui.search.result

import app.model.SearchBook
import com.airbnb.epoxy.ModelCollector

// The builder of the search result row that SearchResultController adds: the block sets the
// model's values, then the model is added to the collector.

fun ModelCollector.searchResultItem(builder: SearchResultItemModel.() -> Unit) {
    val model = SearchResultItemModel()
    model.builder()
    // The model is added after the block, so every setter called inside it is already applied when
    // the collector receives the model.
    add(model)
}

/** The row's book; addTo requires it (flag 1). */
fun SearchResultItemModel.book(book: SearchBook): SearchResultItemModel {
    // Only book sets a flag, so position and both listeners may be left unset without failing
    // addTo.
    setFlags.set(1)
    this.book = book
    return this
}

/** The row's place in the result list. */
fun SearchResultItemModel.position(position: Int): SearchResultItemModel {
    realPosition = position
    return this
}

/** Called with the book and its place when the row is tapped. */
fun SearchResultItemModel.onBookClick(listener: (SearchBook, Int) -> Unit): SearchResultItemModel {
    this.listener = listener
    return this
}

/** Called with a tag of the row and its section when the tag is tapped. */
fun SearchResultItemModel.onTagClick(listener: (String?, String?) -> Unit): SearchResultItemModel {
    // The tag listener is stored separately from the row listener, so a tag tap and a row tap call
    // different functions.
    flItemClickListener = listener
    return this
}
