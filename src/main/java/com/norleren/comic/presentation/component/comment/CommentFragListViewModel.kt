/*
 * Loads a book's comments from the repository and hands them, wrapped as resources, to
 * CommentsConsumer, which receives this view model. mType and mBookId must be set before
 * loadComments is called.
 */
package com.norleren.comic.presentation.component.comment

import com.qingmei2.rhine.base.viewmodel.BaseViewModel
import com.uber.autodispose.AutoDispose
import core.comic.app.domain.model.Comment
import core.comic.app.domain.repository.CommentRepository
import core.comic.app.domain.repository.UserRepository
import core.comic.app.ui.action.comment.CommentsConsumer
import core.comic.app.ui.action.comment.ErrorResourceFunction
import core.comic.app.ui.action.comment.ToResourceMapper
import core.comic.app.ui.state.Resource
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject

class CommentFragListViewModel(
    private val mUserRepository: UserRepository,
    private val mCommentRepository: CommentRepository
) : BaseViewModel() {

    /**
     * A BehaviorSubject replays its latest list to each new subscriber, unlike resultSubject.
     */
    val commentsSubject = BehaviorSubject.create<Resource<List<Comment>>>()
    val resultSubject = PublishSubject.create<Resource<String>>()

    var mType = DEFAULT_TYPE

    var mBookId = 0

    companion object {
        const val DEFAULT_TYPE = 0
    }

    /**
     * mType 0, which is DEFAULT_TYPE, picks recommended comments and any other value picks the
     * latest ones. Errors are turned into a resource by ErrorResourceFunction, and the
     * subscription is disposed along with this view model.
     */
    fun loadComments(offset: Int) {
        (if (mType == 0) mCommentRepository.listRecommendComments(mBookId, offset) else mCommentRepository.listLatestComments(mBookId, offset))
            .map(ToResourceMapper)
            .onErrorReturn(ErrorResourceFunction)
            .`as`(AutoDispose.autoDisposable<Resource<List<Comment>>>(this))
            .subscribe(CommentsConsumer(this), { it.printStackTrace() })
    }
}
