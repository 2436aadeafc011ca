/*
 * Holds the state of the catalog screen as Rx subjects for observers to read. BehaviorSubjects
 * replay their latest value to each new subscriber, while resourceSubject only forwards values
 * sent after subscription. Of these subjects, only chapterNamesSubject is fed by the shown code,
 * through loadCacheChapterList. Each subscription is tied to the view model's lifecycle through
 * AutoDispose, so it ends when the view model is cleared.
 */
package com.zalratec.viewmode

import com.novel.core.data.Resource
import com.novel.core.data.entity.BookAndExt
import com.novel.core.data.entity.BookSubscription
import com.novel.core.data.entity.User
import com.novel.core.data.entity.chapter.NovelChapter
import com.novel.core.data.repository.BookRepository
import com.novel.core.data.repository.UserRepository
import com.qingmei2.rhine.base.viewmodel.BaseViewModel
import com.uber.autodispose.AutoDispose

import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject

class CatalogViewModel(
    val userRepo: UserRepository,
    val bookRepo: BookRepository
) : BaseViewModel() {


    /**
     * 书籍信息
     */
    val bookSubject = BehaviorSubject.create<BookAndExt>()

    /**
     * 章节列表
     */
    val catalogSubject = BehaviorSubject.create<List<NovelChapter>>()

    /**
     * 订阅信息
     */
    val subscriptionSubject = BehaviorSubject.create<BookSubscription>()

    /**
     * 章节名称列表
     */
    val chapterNamesSubject = BehaviorSubject.create<Array<String>>()

    /**
     * 用户信息
     */
    val userSubject = BehaviorSubject.create<User>()

    val resourceSubject = PublishSubject.create<Resource<Boolean>>()


    fun loadCacheChapterList() {

        // The 0 is passed through as given; the names are emitted only on success, and errors are
        // ignored here.
        bookRepo.getNovelCacheChapterList(0)
            .doOnSuccess { chapterNamesSubject.onNext(it) }
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe({ }, { })
    }


    /**
     * DEFAULT_INT is 0.
     */
    companion object {
        /**
         * 默认值
         */
        const val DEFAULT_INT: Int = 0
    }


}
