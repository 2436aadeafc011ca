/*
 * Stores the item in the model's recommendDialog, overwriting any earlier one, so
 * RecommendDialogEmitter can emit it later.
 */
package com.belvenix.app.ui.library

import model.RecommendItem

private class RecommendDialogStore(
    private val model: LibraryViewModel
) : (RecommendItem) -> Unit {
    override fun invoke(item: RecommendItem) {
        model.recommendDialog = item
    }
}
