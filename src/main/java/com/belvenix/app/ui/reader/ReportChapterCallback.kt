/*
 * Ignores the delivered message and pushes its feed type and paragraph index as a pair onto the
 * owner's resultSubject.
 */
package com.belvenix.app.ui.reader

import app.model.Message

class ReportChapterCallback(
    private val owner: IssueViewModel,
    private val feedType: Int,
    private val indexOfParagraph: Int
    ) : Function1<Message, Unit> {
    override fun invoke(it: Message) {
        owner.resultSubject.onNext(Pair(feedType, indexOfParagraph))
    }
}
