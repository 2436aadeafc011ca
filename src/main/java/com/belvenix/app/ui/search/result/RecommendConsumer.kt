/*
 * Pushes each recommendation it receives onto recommendSubject, unchanged, for the view model's
 * observers.
 */
package com.belvenix.app.ui.search.result

import app.model.Recommend

class RecommendConsumer(
    private val viewModel: SearchResultViewModel
) : (Recommend) -> Unit {
    override fun invoke(recommend: Recommend) {
        viewModel.recommendSubject.onNext(recommend)
    }
}
