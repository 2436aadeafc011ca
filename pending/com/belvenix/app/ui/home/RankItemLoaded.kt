/*
 * Success callback for a ranking request: copies the item at index with the loaded books, leaves
 * other items as they are, and republishes the list.
 */
package com.belvenix.app.ui.home

import pc.BookInfo

private class RankItemLoaded(
    private val viewModel: HomeViewModel,
    private val index: Int,
    private val id: Int
) : (List<BookInfo>) -> Unit {
    override fun invoke(list: List<BookInfo>) {
        viewModel.updateItems(viewModel.items.mapIndexed { i, ex ->
            if (i == index) ex.copy(
                books = list,
                tags = ex.tags.map {
                    // Tags are changed in place, and only a tag whose id equals id stays selected.
                    // For example, id 3 selects tag 3 and clears the rest.
                    it.selected = id == it.id
                    it
                }
            ) else ex
        })
    }
}
