/*
 * Collects the data for a book detail screen: the login user, the book with its extension data and
 * recommended books. Each load publishes into its own subject. The BehaviorSubjects replay their
 * latest value to late subscribers, while the PublishSubjects deliver only to observers already
 * subscribed. Callers set bookId before calling loadBookAndExt.
 */
package com.norleren.comic.presentation.component.novelbetail

import com.norleren.comic.cache.model.CommentList
import com.qingmei2.rhine.base.viewmodel.BaseViewModel
import app.core.comic.domain.model.Book
import app.core.comic.domain.model.BookAndExt
import app.core.comic.domain.model.Recommend
import app.core.comic.domain.model.User
import app.core.comic.domain.repository.BookRepository
import app.core.comic.domain.repository.CommentRepository
import app.core.comic.domain.repository.SearchRepository
import app.core.comic.domain.repository.UserRepository
import app.core.comic.ui.base.Resource
import com.uber.autodispose.autoDisposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject

class NovelDetailViewModel(
    private val bookRepo: BookRepository,
    private val userRepo: UserRepository,
    private val searchRepo: SearchRepository,
    private val commentRepo: CommentRepository
) : BaseViewModel() {

    var bookId = 0
    /**
     * Set to true only once getLoginUser emits a user, and never reset here.
     */
    var mLogin = false
    val bookSubject = BehaviorSubject.create<Book>()
    val commentListSubject = BehaviorSubject.create<CommentList>()
    val mRecommendBooksObserver = BehaviorSubject.create<Recommend>()
    val mExtension = BehaviorSubject.create<BookAndExt>()
    val mUser = BehaviorSubject.create<User>()
    /**
     * A PublishSubject, so a message sent before the screen subscribes is lost.
     */
    val messageSubject = PublishSubject.create<String>()
    val resourceSubject = PublishSubject.create<Resource<String>>()

    fun loadLoginUser() {
        // Every emitted user updates both mUser and mLogin; errors are dropped, leaving mLogin
        // unchanged.
        userRepo.getLoginUser()
            .doOnNext { mUser.onNext(it) }
            .doOnNext { mLogin = true }
            .autoDisposable(this)
            .subscribe({ }, { })
    }

    fun loadBookAndExt() {
        // Reads bookId when called, so 0 is requested if it has not been set; a failure sends its
        // message, or an empty string if there is none, to messageSubject.
        bookRepo.getBookAndExt(bookId)
            .doOnSuccess { mExtension.onNext(it) }
            .autoDisposable(this)
            .subscribe({ }, { messageSubject.onNext(it.message ?: "") })
    }

    fun loadRecommendBooks(section: Int) {
        // The fixed "book_detail" string is passed with the section; failures are dropped, so
        // mRecommendBooksObserver keeps its previous value.
        searchRepo.getLikeRecommendBooks(section, "book_detail")
            .doOnSuccess { mRecommendBooksObserver.onNext(it) }
            .autoDisposable(this)
            .subscribe({ }, { })
    }


    companion object {
        const val INITIAL_VALUE = 0
    }
}
