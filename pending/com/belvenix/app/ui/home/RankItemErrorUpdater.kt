/*
 * Timer callback that ignores the tick, sets the item at index to State.ERROR in place, and
 * republishes every item through updateItems.
 */
package com.belvenix.app.ui.home

import com.elritix.domain.model.State

internal class RankItemErrorUpdater(private val viewModel: HomeViewModel, private val index: Int) :
    (Long) -> Unit {
    override fun invoke(it: Long) {
        viewModel.updateItems(viewModel.items.mapIndexed { i, ex ->
            if (i == index) ex.state = State.ERROR
            ex
        })
    }
}
