/*
 * Holds state for a book detail screen: a position, a timestamp, a count starting at 3, and
 * subjects for the book detail, messages, search hint, notice, chapters and VIP check info. No
 * streams are wired here; the only behavior is isLoggedIn, which asks the user repository.
 */
package com.norleren.comic.presentation.component.bookdetail

import com.qingmei2.rhine.base.viewmodel.BaseViewModel
import app.comic.core.domain.model.BookDetail
import app.comic.core.domain.model.Chapter
import app.comic.core.domain.model.SearchHint
import app.comic.core.domain.model.VIPCheckInfo
import app.comic.core.domain.repository.BookDetailRepository
import app.comic.core.domain.repository.BookRepository
import app.comic.core.domain.repository.UserRepository
import app.comic.core.presentation.common.ResourceSubject
import io.reactivex.subjects.BehaviorSubject

class BookDetailViewModel(
        mBookDetailRepository: BookDetailRepository,
        mBookRepository: BookRepository,
        mUserRepository: UserRepository
): BaseViewModel() {

    var position = 0

    var timestamp = 0L

    /**
     * The constructor parameters are not properties, so these private fields are what keep the
     * repositories reachable after construction.
     */
    private val bookDetailRepository = mBookDetailRepository
    private val bookRepository = mBookRepository
    private val userRepository = mUserRepository

    var count = 3

    val bookDetailSubject = ResourceSubject<BookDetail>()

    val messageSubject = ResourceSubject<String>()

    init {
        // the subject is created but never kept
        BehaviorSubject.create<Any>()
    }

    val searchHintSubject = ResourceSubject<SearchHint>()

    init {
        // Init blocks and property initializers run in textual order, so this block runs after
        // searchHintSubject is created and before noticeSubject.
        BehaviorSubject.create<Any>()
    }

    val noticeSubject = ResourceSubject<String>()

    init {
        BehaviorSubject.create<Any>()
    }

    val chaptersSubject = ResourceSubject<List<Chapter>>()

    /**
     * Unlike the other fields, this one is built with BehaviorSubject.create() and not with
     * ResourceSubject.
     */
    val vipCheckInfoSubject = BehaviorSubject.create<VIPCheckInfo>()

    fun isLoggedIn(): Boolean {
        return userRepository.isLoggedIn()
    }

    companion object {
        const val ZERO = 0
    }
}
