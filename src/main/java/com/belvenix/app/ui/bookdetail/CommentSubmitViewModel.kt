/*
 * Each submitComment call adds one subscription to the repository's send, subscribed on the io
 * scheduler. It maps the success or error to a TypedState pushed to resultSubject. resultSubject
 * is a PublishSubject, so only observers already subscribed see a result; none is replayed.
 */
package com.belvenix.app.ui.bookdetail

import androidx.lifecycle.ViewModel
import app.framework.common.ui.reader_group.JsonWriteHelper
import com.elritix.data.comment.CommentDataRepository
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import app.domain.comment.PostCommentResult
import state.TypedState
import state.ErrorState2
import state.SuccessState

/**
 * Posts a comment (on a book, a chapter or a paragraph) and tells the comment screens how it went:
 * each post ends in one [resultSubject] value, success with the post's result or the failure's
 * code and description.
 */
class CommentSubmitViewModel(private val repository: CommentDataRepository) : ViewModel() {
    private val disposables = CompositeDisposable()

    val resultSubject: PublishSubject<TypedState<PostCommentResult>> = PublishSubject.create()

    /** The same as [resultSubject] (the name the comment float screen reads). */
    val submitResult: PublishSubject<TypedState<PostCommentResult>> get() = resultSubject

    /** Posts [content] as a comment of [type] on the book, its chapter and the paragraph index. */
    fun submitComment(type: Int, bookId: Int, chapterId: Int, paragraph: Int, content: String) {
        disposables.add(
            repository.sendComments(bookId, null, type, content, chapterId, paragraph, null, null)
                .subscribeOn(Schedulers.io())
                .subscribe({
                    // Emitted on the thread the send completes on, a background one unless the
                    // repository switches, so observers that touch views need to move to the main
                    // thread.
                    resultSubject.onNext(TypedState(SuccessState, it))
                }, {
                    resultSubject.onNext(
                        TypedState(
                            ErrorState2(JsonWriteHelper.errorCode(it, it), JsonWriteHelper.errorDesc("desc", it)),
                            null
                        )
                    )
                })
        )
    }

    override fun onCleared() {
        // Clearing disposes the pending posts, so no result is emitted once the view model is
        // gone.
        disposables.clear()
    }
}
