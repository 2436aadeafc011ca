/*
 * Builds the Epoxy list of books whose names match a search. setCurData stores the query text and
 * results and triggers buildModels. buildModels emits one SearchBookByNameItem_ per book, then a
 * trailing space item when there are results. clearData raises a flag that makes buildModels emit
 * nothing, so the list stays empty until setCurData runs again. Item clicks are forwarded to the
 * registered EpoxyOnItemClickListener.
 */
package com.belvenix.app.ui.search

import app.model.SearchBook
import com.airbnb.epoxy.TypedEpoxyController
import com.belvenix.app.ui.home.model_helpers.EpoxyOnItemClickListener

class BooksByNameController : TypedEpoxyController<List<SearchBook>>() {

    private var epoxyOnItemClickListener: EpoxyOnItemClickListener? = null

    private var bookName: String = ""

    private var clearData = true

    private fun onItemClicked(viewType: Int, data: Any? = null, uniqueKey: String? = null) {
        epoxyOnItemClickListener?.onClick(viewType, data, uniqueKey)
    }

    override fun buildModels(data: List<SearchBook>?) {
        // Starts true, so nothing is shown before the first setCurData.
        if (clearData) {
            return
        }
        val searchBookByName =
            data?.mapIndexed { index, searchBook -> "searchBookByNameItem ${searchBook.bookId}" to searchBook }
                ?.map { (uniqueKey, searchBook) ->
                    SearchBookByNameItem_()
                        .id(uniqueKey)
                        .book(searchBook)
                        .bookName(bookName)
                        .clickHandler { onItemClicked(1, it.name) }

                }
        if (searchBookByName != null) add(searchBookByName)
        // The space item is added only after real results, so an empty search shows nothing at
        // all.
        if (!data.isNullOrEmpty()) {
            SearchBookSpaceItemModel_()
                .setSpaceItemId()
                .addTo(this)
        }
    }

    fun clearData() {
        clearData = true
        setData(emptyList())
    }

    fun setCurData(bookName: String, data: List<SearchBook>) {
        clearData = false
        this.bookName = bookName
        setData(data)
    }

    fun setOnEpoxyItemClickedListener(epoxyOnItemClickListener: EpoxyOnItemClickListener?) {
        this.epoxyOnItemClickListener = epoxyOnItemClickListener
    }

}
