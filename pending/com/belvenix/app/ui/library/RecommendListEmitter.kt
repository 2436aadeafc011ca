/*
 * Pushes each RecommendItem it receives into the model's recommendListSubject through onNext.
 */
package com.belvenix.app.ui.library

import model.RecommendItem

private class RecommendListEmitter(
    private val model: LibraryViewModel
) : (RecommendItem) -> Unit {
    override fun invoke(item: RecommendItem) {
        model.recommendListSubject.onNext(item)
    }
}
