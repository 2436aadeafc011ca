/*
 * Passes each SubscribeIds value it is invoked with to onNext on the view model's
 * subscriptionIdsSubject, usable wherever a (SubscribeIds) -> Unit function is expected.
 */
package com.belvenix.app.ui.bookdetail.index

import pc.SubscribeIds

internal class CatalogViewModelSubscriptionIdsHandler(private val viewModel: CatalogViewModel) : (SubscribeIds) -> Unit {
    override fun invoke(p1: SubscribeIds) {
        viewModel.subscriptionIdsSubject.onNext(p1)
    }
}
