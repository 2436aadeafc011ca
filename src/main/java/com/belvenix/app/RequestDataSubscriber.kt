/*
 * Callback that wraps each received map, with its page, into PageData and pushes it to
 * viewModel.subject.
 */
package com.belvenix.app

import useraction.UserActionPopActionDetail

class RequestDataSubscriber(private val viewModel: BaseFragmentViewModel, private val page: String) :
    (Map<String, UserActionPopActionDetail>) -> Unit {
    override fun invoke(value: Map<String, UserActionPopActionDetail>) {
        viewModel.subject.onNext(PageData(page, value))
    }
}
