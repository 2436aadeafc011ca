/*
 * Accepts a RecommendItem only when its books list is not empty.
 */
package com.belvenix.app.ui.library

import model.RecommendItem

private object RecommendDialogNonEmptyFilter : (RecommendItem) -> Boolean {
    override fun invoke(item: RecommendItem): Boolean = item.books.isNotEmpty()
}
