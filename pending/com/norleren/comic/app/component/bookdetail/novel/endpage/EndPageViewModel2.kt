/*
 * Loads the data for a book's end page. loadData sends the book from j_2.D into bookSubject, turns
 * each page number sent to mEndPageAction into a recommendation request whose PageState goes to
 * mEndPageBook, and forwards the login user into user. Each request reads bookId, so bookId must
 * be set before loadData. autoDisposable(this) ties every subscription to this view model.
 */
package com.norleren.comic.app.component.bookdetail.novel.endpage

import com.qingmei2.rhine.base.viewmodel.BaseViewModel
import com.uber.autodispose.autoDisposable

import main.app.core.domain.exception.resolve
import main.app.core.domain.model.Book
import main.app.core.domain.model.BookAndExt
import main.app.core.domain.model.PageRecommendType
import main.app.core.domain.model.User
import main.app.core.domain.repository.BookRepository
import main.app.core.domain.repository.RecommendRepository
import main.app.core.domain.repository.UserRepository
import main.app.core.ui.book.detail.endpage.state.PageState

import l.a.b.b.g.j_2

class EndPageViewModel2(
    val userRepo: UserRepository,
    val bookRepo: BookRepository,
    val recommendRepository: RecommendRepository
) : BaseViewModel() {

    val user = t.a.m0.a<User>()
    val bookSubject = t.a.m0.a<Book>()


    val mEndPageBook = t.a.m0.a<PageState>()
    val mEndPageAction = t.a.m0.b<Int>()


    /**
     * Starts at DEFAULT_PAGE, so it stays 0 until a caller assigns it.
     */
    var bookId: Int = DEFAULT_PAGE


    val messageSubject = t.a.m0.a<String>()
    val endPageBooksSubject = t.a.m0.a<List<BookAndExt>>()

    fun loadData() {
        j_2.D(bookRepo, bookId, false, 2, null)
            .autoDisposable(this)
            .subscribe({ bookSubject.onNext(it) }, Throwable::printStackTrace)

        // onErrorReturn turns a failed request into PageState.Error with the resolved code and
        // desc. A failure then becomes one more state and does not end the page stream.
        mEndPageAction.flatMapSingle {
            recommendRepository
                .getEndPageBooks(PageRecommendType.TYPE_BOOK_END, bookId, it)
                .map { PageState.Success(it) as PageState }
                .onErrorReturn { PageState.Error(it.resolve().code, it.resolve().desc) }
        }
            .doOnNext { mEndPageBook.onNext(it) }
            .autoDisposable(this)
            .subscribe()

        // Asks for page 0 once the request chain above is subscribed.
        mEndPageAction.onNext(0)

        userRepo.getLoginUser()
            .doOnNext { user.onNext(it) }
            .autoDisposable(this)
            .subscribe()
    }


    companion object {

        const val DEFAULT_PAGE = 0

    }
}
