/*
 * Loads a book's chapter list and marks the chapters the current user has subscribed to.
 * loadChapters zips the chapter index, keyed by id, with the subscribed chapter ids and publishes
 * the merged list through mChapterSubject. userSubject mirrors the repository's user stream from
 * construction on.
 */
package com.norleren.comic.presentation.component.bookIndex

import com.qingmei2.rhine.base.viewmodel.BaseViewModel
import com.uber.autodispose.autoDisposable
import app.comic.core.domain.model.Chapter
import app.comic.core.domain.model.User
import app.comic.core.domain.repository.BookRepository
import app.comic.core.domain.repository.UserRepository
import app.comic.core.presentation.common.Resource
import app.comic.core.presentation.common.ResourceSubject
import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import io.reactivex.subjects.BehaviorSubject

class BookIndexViewModel(
        private val mBookRepository: BookRepository,
        private val mUserRepository: UserRepository
): BaseViewModel() {

    val mChapterSubject = ResourceSubject<Resource<List<Chapter>>>()

    val userSubject = ResourceSubject<User>()

    init {
        // the subject is created but never kept
        BehaviorSubject.create<Any>()
        mUserRepository.observeUser()
                .autoDisposable(this)
                .subscribe { userSubject.setValue(it) }
    }

    fun loadChapters(bookId: Int) {
        // The list is re-keyed by chapter id so each subscribed id is matched with one map lookup.
        val bookIndex = mBookRepository.getBookIndex(bookId, true)
                .map { chapters -> chapters.associateBy { it.id }.toMutableMap() }
                .toObservable()

        // Logged-out users get an empty id list so zip still emits once; a failed id request also
        // falls back to empty, so chapters still load, just without subscription flags.
        val subscribedChapterIds = if (isLoggedIn()) {
            mBookRepository.getSubscribedChapterIds(bookId)
                    .onErrorReturn { emptyList() }
                    .map { ids -> ids.toList() }
                    .toObservable()
        } else {
            Observable.just(emptyList<Int>())
        }

        Observable.zip(bookIndex, subscribedChapterIds, BiFunction { chapterArray: MutableMap<Int, Chapter>, integers: List<Int> ->
            integers.forEach {
                // Ids with no matching chapter are skipped by the safe call.
                chapterArray[it]?.apply {
                    subscribe = true
                }
            }
            // A list holding only id 0 flags every chapter, e.g. [0] marks all of them, while [0,
            // 5] only marks chapters 0 and 5 if they exist.
            if (integers.size == 1 && integers[0] == 0) {
                //全本
                chapterArray.values.forEach {
                    it.apply {
                        subscribe = true
                    }
                }
            }
            return@BiFunction chapterArray
        }).map { ArrayList(it.values) }
                .doOnError {
                    // Publishes the throwable's message, or the fixed fallback text when the
                    // message is null; the empty error handler in subscribe keeps the error from
                    // going unhandled.
                    mChapterSubject.setValue(Resource(it.message?:"请求失败"))
                }.autoDisposable(this)
                .subscribe({ mChapterSubject.setValue(Resource(it)) }, { })
    }

    fun isLoggedIn(): Boolean {
        return mUserRepository.isLoggedIn()
    }

    companion object {
        const val ZERO = 0
    }
}
