/*
 * Forwards each post result Message into the view model's subject, which the fragment observes.
 */
package com.belvenix.app.ui.feedback.submit

import com.elritix.domain.model.Message

class SubmitFeedBackPostFeedSubscriber(private val viewModel: SubmitFeedBackViewModel) :
    (Message) -> Unit {
    override fun invoke(message: Message) {
        viewModel.subject.onNext(message)
    }
}
