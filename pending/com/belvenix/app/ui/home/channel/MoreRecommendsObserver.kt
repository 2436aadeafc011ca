/*
 * Forwards every more-recommendations resource, whatever its state, unchanged to the view model's
 * subject.
 */
package com.belvenix.app.ui.home.channel

import md.Resource

import pc.BookInfo

internal class MoreRecommendsObserver(
    private val model: ChannelRecommendViewModel
) : (Resource<List<BookInfo>>) -> Unit {
    override fun invoke(resource: Resource<List<BookInfo>>) {
        model.moreRecommendSubject.onNext(resource)
    }
}
