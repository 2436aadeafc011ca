/*
 * Sends a comment or reply through the repository, chains two handlers built from this view model
 * onto the request and holds the subscription in disposables, which onCleared clears.
 */
package com.belvenix.app.ui.bookdetail

import androidx.lifecycle.ViewModel
import app.framework.common.ui.reader_group.JsonWriteHelper
import com.elritix.data.comment.CommentDataRepository as CommentRepository

class CommentEditViewModel(val repository: CommentRepository) : ViewModel() {
    val disposables = io.reactivex.disposables.a_2()

    val resultSubject = JsonWriteHelper.createSubject("create(...)")

    override fun onCleared() {
        disposables.clear()
    }

    fun submitComment(bookId: Int, chapterId: Int, score: Int, replyId: Int, content: String) {
        // The repository's argument order differs from this method's: chapterId comes first and
        // bookId third.
        val singleResource = repository.addComment(chapterId, score, bookId, content, replyId, 0, 0, 0)
        val withSuccess = io.reactivex.internal.operators.single.d_2(
            singleResource, FunctionWrapper(23, `CommentEditViewModel$submitComment$dispose$1`(this)), 1)
        val disposable = io.reactivex.internal.operators.single.d_2(
            withSuccess, FunctionWrapper(24, `CommentEditViewModel$submitComment$dispose$2`(this)), 0).e()
        // Kept here so that onCleared can drop a pending request.
        disposables.add(disposable)
    }
}
