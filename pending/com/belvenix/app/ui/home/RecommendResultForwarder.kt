/*
 * Passes each recommendation Resource, unchanged, to the view model's recommendState subject.
 */
package com.belvenix.app.ui.home

import md.Resource
import pc.BookInfo

private class RecommendResultForwarder(private val viewModel: HomeViewModel) :
    (Resource<List<BookInfo>>) -> Unit {
    override fun invoke(result: Resource<List<BookInfo>>) {
        viewModel.recommendState.onNext(result)
    }
}
