/*
 * Builds up to five name suggestions for the typed text and publishes them paired with that text.
 */
package com.belvenix.app.ui.search.result

import app.model.SearchBook

class SearchBookByNameConsumer(
    private val bookName: String,
    private val viewModel: SearchResultViewModel
) : (List<SearchBook>) -> Unit {
    override fun invoke(list: List<SearchBook>) {
        val tmpName = bookName
        val mutableList = list.toMutableList().apply {
            // Entry for the typed name itself, kept at the top of the suggestions
            val tmpBook = SearchBook(
                0, 0, tmpName, "", "", "", "", "", 0, 0, "", "", null, 0F, "0", ""
            )
            add(0, tmpBook)
        }
        // distinctBy keeps the first entry for each name, so the placeholder at index 0 wins over
        // a result with the same name; e.g. [X, typed, Y] becomes [typed, X, Y].
        val list2 =  mutableList.distinctBy { it.name }
        val list3 = list2.filterIndexed { index, it -> index == 0 || it.name != bookName }
        val list4 = list3.toMutableList()
        if (list4.size > 5) {
            // Clearing the sublist view removes everything from index 5 on, so at most five
            // entries remain.
            list4.subList(5, list4.size).clear()
        }
        viewModel.searchBookNameSubject.onNext(Pair(bookName, list4))
    }
}
