/*
 * Holds a comment list for a detail view: commentsSubject replays its latest resource list to new
 * subscribers, while resultSubject delivers only string results pushed after a subscriber joins.
 */
package com.norleren.comic.presentation.component.comment

import com.qingmei2.rhine.base.viewmodel.BaseViewModel
import core.comic.app.domain.model.Comment
import core.comic.app.domain.repository.CommentRepository
import core.comic.app.domain.repository.UserRepository
import core.comic.app.ui.state.Resource
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject

class DetailCommentListModel(
    private val mUserRepository: UserRepository,
    private val mCommentRepository: CommentRepository
) : BaseViewModel() {

    val commentsSubject = BehaviorSubject.create<Resource<List<Comment>>>()
    val resultSubject = PublishSubject.create<Resource<String>>()
}
