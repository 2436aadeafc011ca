/*
 * Handles a discount-privilege result for the item at index. A non-empty book list replaces that
 * item's books through copy. An empty list sets the item to State.EMPTY in place, republishes the
 * list, and emits an ErrorStatus Resource with code -5, an empty description and null data.
 */
package com.belvenix.app.ui.home

import com.elritix.domain.model.State
import md.Resource
import md.ResourceState
import pc.DiscountPrivilegeInfo

private class RecommendItemUpdater(
    private val viewModel: HomeViewModel,
    private val index: Int
) : (DiscountPrivilegeInfo) -> Unit {
    override fun invoke(data: DiscountPrivilegeInfo) {
        if (data.books.isNotEmpty()) {
            viewModel.updateItems(viewModel.items.mapIndexed { i, ex ->
                if (i == index) ex.copy(books = data.books)
                else ex
            })
        } else {
            viewModel.updateItems(viewModel.items.mapIndexed { i, ex ->
                if (i == index) ex.state = State.EMPTY
                ex
            })
            viewModel.errorMessages.onNext(Resource(ResourceState.ErrorStatus(-5, ""), null))
        }
    }
}
