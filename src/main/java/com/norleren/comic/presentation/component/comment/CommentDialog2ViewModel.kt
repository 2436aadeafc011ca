/*
 * Keeps the state of a comment dialog: a PublishSubject for results, plus a type and book id that
 * callers set before use.
 */
package com.norleren.comic.presentation.component.comment

import com.qingmei2.rhine.base.viewmodel.BaseViewModel
import core.comic.app.domain.repository.CommentRepository
import core.comic.app.ui.state.Resource
import io.reactivex.subjects.PublishSubject

class CommentDialog2ViewModel(private val mCommentRepository: CommentRepository) : BaseViewModel() {

    val resultSubject = PublishSubject.create<Resource<String>>()

    var type = 1

    var bookId = 0

    companion object {
        const val DEFAULT_TYPE = 0
    }
}
