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
    val userSubject = io.reactivex.subjects.c_2<User>()

    val chapters = io.reactivex.subjects.c_2<Pair<Boolean, List<Chapter>>>()
    val loading = io.reactivex.subjects.c_2<Boolean>()
    val error = io.reactivex.subjects.c_2<Boolean>()

    /** 本地缓存的chapter_ids数据 */
    val cachedSubject = io.reactivex.subjects.c_2<Set<Int>>()
    val state = io.reactivex.subjects.f<CatalogHeaderState>()

    init {
        disposables.add(
            userRepo.rxUser()
                .doOnNext { userSubject.onNext(it) }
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
        }.subscribe())
    }
}
