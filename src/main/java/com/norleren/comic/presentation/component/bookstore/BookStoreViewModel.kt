/*
 * Drives a store page. loadSections starts four independent repository requests for one section,
 * each feeding its own subject, and loadMore pushes extra book pages through bookSubject. The
 * three store requests report failures as Resource messages via doOnError, while the book list and
 * load-more paths only print stack traces. All subscriptions are tied to this ViewModel's
 * AutoDispose scope.
 */
package com.norleren.comic.presentation.component.bookstore

import com.qingmei2.rhine.base.viewmodel.BaseViewModel
import com.uber.autodispose.autoDisposable
import io.reactivex.subjects.PublishSubject
import shared.comic.core.data.model.Banner
import shared.comic.core.data.model.Book
import shared.comic.core.data.model.BookDetail
import shared.comic.core.data.model.Navigation
import shared.comic.core.data.model.Recommend
import shared.comic.core.data.repository.BookRepository
import shared.comic.core.data.repository.BookStoreRepository
import shared.comic.core.presentation.common.Resource
import shared.comic.core.presentation.common.ResourceSubject

class BookStoreViewModel(
    private val mBookStoreRepository: BookStoreRepository,
    private val mBookRepository: BookRepository
) : BaseViewModel() {

    val mBannerList = ResourceSubject<Resource<List<Banner>>>()
    val mNavigationList = ResourceSubject<Resource<List<Navigation>>>()
    val mRecommendList = ResourceSubject<Resource<List<Recommend>>>()
    val bookListState = ResourceSubject<BookDetail>()
    val bookSubject: PublishSubject<List<Book>> = PublishSubject.create()

    /**
     * The four requests are subscribed one after another without waiting, so results may arrive in
     * any order and a failure in one leaves the others unaffected. For the first three, the
     * subject is updated with the error message before the stack trace is printed.
     */
    fun loadSections(sectionId: Int) {
        mBookStoreRepository.getStoreBanner(sectionId)
            .doOnError { mBannerList.setValue(Resource(it.message ?: "请求失败")) }
            .autoDisposable(this)
            .subscribe({ mBannerList.setValue(Resource(it)) }, Throwable::printStackTrace)

        mBookStoreRepository.getStoreNavigation(sectionId)
            .doOnError { mNavigationList.setValue(Resource(it.message ?: "请求失败")) }
            .autoDisposable(this)
            .subscribe({ mNavigationList.setValue(Resource(it)) }, Throwable::printStackTrace)

        mBookStoreRepository.getStoreRecommend(sectionId)
            .doOnError { mRecommendList.setValue(Resource(it.message ?: "请求失败")) }
            .autoDisposable(this)
            .subscribe({ mRecommendList.setValue(Resource(it)) }, Throwable::printStackTrace)

        // Unlike the calls above, this one has no Resource wrapper, so a failure sets no value on
        // bookListState and is only logged.
        mBookRepository.getBookList()
            .autoDisposable(this)
            .subscribe({ bookListState.setValue(it) }, Throwable::printStackTrace)
    }

    /**
     * Each loaded page is emitted on a PublishSubject, so only observers already subscribed at
     * that moment receive it. On error, nothing is emitted and the stack trace is printed.
     */
    fun loadMore(sectionId: Int, offset: Int) {
        mBookStoreRepository.loadMore(sectionId, offset)
            .autoDisposable(this)
            .subscribe({ bookSubject.onNext(it) }, Throwable::printStackTrace)

    }

    companion object {
        const val INITIAL_VALUE = 0
    }

}
