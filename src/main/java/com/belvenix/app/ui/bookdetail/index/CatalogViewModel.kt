package com.belvenix.app.ui.bookdetail.index

import androidx.lifecycle.ViewModel
import com.elritix.data.UserDataRepository as UserRepository
import com.elritix.data.BookDataRepository
import group.deny.belvenix.injection.Injection
import io.reactivex.disposables.CompositeDisposable
import model.Chapter
import model.User

class CatalogViewModel(
    val bookId: Int,
    userRepo: UserRepository,
    val bookRepo: BookDataRepository
) : ViewModel() {

    val disposables = CompositeDisposable()

    init {
        Injection.initialize()
    }

    /**
     * The injection init block runs first because Kotlin runs initializers in declaration order,
     * before these subjects and the subscriptions below.
     */
    val userSubject = io.reactivex.subjects.BehaviorSubject.create<app.model.Book>()

    val chapters = io.reactivex.subjects.BehaviorSubject.create<Pair<Boolean, List<Chapter>>>()
    val loading = io.reactivex.subjects.PublishSubject.create<Boolean>()
    val error = io.reactivex.subjects.PublishSubject.create<Boolean>()

    /** 本地缓存的chapter_ids数据 */
    val cachedSubject = io.reactivex.subjects.BehaviorSubject.create<Set<Int>>()
    val state = io.reactivex.subjects.PublishSubject.create<CatalogHeaderState>()

    /** The chapter list of each catalog load, without the refresh flag that chapters carries. */
    val chaptersSubject: io.reactivex.Observable<List<Chapter>>
        get() = chapters.map { it.second }

    /** Chapters the user bought for this book, with the auto-buy switch (requestSubscriptionIds). */
    val subscriptionIdsSubject = io.reactivex.subjects.PublishSubject.create<app.model.ChapterDiscount>()

    /** The screen's name for subscriptionIdsSubject: it marks the bought chapters and the auto-buy mode. */
    val errorSubject: io.reactivex.Observable<app.model.ChapterDiscount>
        get() = subscriptionIdsSubject

    /**
     * Asks the book repository for the bought chapter ids of this book; a failure is dropped, so the
     * catalog keeps its current marks.
     */
    fun requestSubscriptionIds() {
        disposables.add(
            bookRepo.getSubscriptionChapterIds(bookId)
                .subscribe({ ids: Any? ->
                    if (ids is app.model.ChapterDiscount) subscriptionIdsSubject.onNext(ids)
                }, { _: Throwable -> })
        )
    }

    init {
        disposables.add(
            userRepo.rxUser()
                .doOnNext { disposables.add(bookRepo.fetchBook(bookId, false).subscribe({ book -> userSubject.onNext(book!!) }, {})) }
                .doOnNext { loadBook(false) }
                .subscribe()
        )
        // Loads once up front so the catalog does not wait for the first user emission.
        loadBook(false)
        disposables.add(bookRepo.cachedChapterIds(bookId).doOnNext {
            cachedSubject.onNext(it)
        }.onErrorReturnItem(emptySet())
            .subscribe()
        )
    }

    public override fun onCleared() {
        disposables.clear()
    }

    fun loadBook(refresh: Boolean) {
        disposables.add(bookRepo.fetchCatalog(bookId, refresh).doOnSuccess {
            // The refresh flag travels with the list so subscribers can tell a forced reload from
            // a normal load.
            chapters.onNext(refresh to it)
        }.subscribe({}, { error.onNext(true) }))
    }
}
