/*
 * Loads one book for the reader screen and serves its chapters, and it publishes every result to
 * the UI through Rx subjects rather than return values. Callers set bookId and chapterId, then
 * call loadBookData. That call sets the page to loading, starts watchers for subscribed chapter
 * ids, auto-subscribe toggles and catalog requests, then waits for both the book and the
 * subscribed ids before opening the first chapter. Later chapter requests go through
 * requestChapter2, which reads the five-entry cache in getChapter2 and emits a ContentItem plus a
 * COMPLETE or ERROR page state. The subscription fields (subscribedIds, wholeSubscribe,
 * freeLimitTime, autoSubscription) are shared mutable state, and getChapter2 reads them to choose
 * the flags it sends to the repository.
 */
package com.zalratec.viewmode

import android.util.Log

import androidx.collection.LruCache

import animation.FlipAnimation

import com.novel.core.data.entity.BookAndExt
import com.novel.core.data.entity.User
import com.novel.core.data.entity.VIPCheckInfo
import com.novel.core.data.entity.VIPInfo
import com.novel.core.data.entity.chapter.NovelChapter
import com.novel.core.data.entity.chapter.NovelChapterDetail
import com.novel.core.data.entity.chapter.ReadLog
import com.novel.core.data.repository.BookRepository
import com.novel.core.data.repository.UserRepository
import com.novel.core.ui.state.PageState
import com.qingmei2.rhine.base.viewmodel.BaseViewModel
import com.zalratec.AppPreferences
import com.zalratec.ChapterItem
import com.zalratec.ComponentResource
import com.zalratec.ContentItem
import com.zalratec.subscribe.SubscribeState
import com.uber.autodispose.AutoDispose

import io.reactivex.Completable
import io.reactivex.CompletableSource
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject

import lib.android.base.util.time.DateUtils

class BookReaderViewModel3(
    val mUserRepository: UserRepository,
    val mBookRepository: BookRepository
) : BaseViewModel() {

    /**
     * Keeps the rxBookSubscribe subscription so that observeSubscribedIds can dispose the old one
     * before it starts another.
     */
    private var disposable: Disposable? = null

    /**
     * Every repository call here uses bookId, so it must be set before loadBookData.
     */
    var bookId: Int = DEFAULT_INT
    /**
     * A value of 0 or less, such as the default 0, makes loadBookData resume at the book's last
     * read chapter and position.
     */
    var chapterId: Int = DEFAULT_INT

    /**
     * Set when the whole book is subscribed. When true, getChapter2 sends false as its last
     * repository flag and skips the local mark.
     */
    private var wholeSubscribe = false
    /**
     * End of the free period in epoch seconds. isFreeLimitTime compares it with the current time,
     * so 0 is always in the past.
     */
    private var freeLimitTime: Long = 0

    /**
     * Holds the last value from autoSubscribeAction. getChapter2 ORs it with its own autoSubscribe
     * argument.
     */
    private var autoSubscription  = false

    //表示是否是会员
    var userVip: Boolean = false

    /**
     * Assigned only when requestChapter2 succeeds. Calling getCurrentChapter before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mCurrentChapter: NovelChapterDetail

    var user: User? = null

    /**
     * 书籍所有信息
     */
    val bookSubject = BehaviorSubject.create<BookAndExt>()

    /**
     * 目录信息
     */
    val catalogSubject = BehaviorSubject.create<List<NovelChapter>>()

    /**
     * 自动订阅开关状态
     */
    val autoSubscribeAction = PublishSubject.create<Boolean>()

    /**
     * 目录
     */
    val catalogAction = PublishSubject.create<Boolean>()

    /**
     * 检查新增书籍信息
     */
    val checkNewBookSubject = BehaviorSubject.create<Boolean>()

    /**
     * 检测已订阅章节
     */
    val subscribedIdsObserver = PublishSubject.create<Unit>()

    /**
     * 订阅章节ids
     */
    val subscribedIds = mutableSetOf<Int>()


    /**
     * 缓存越靠前的越先被丢弃
     */
    val cachedChapters = LruCache<Int, NovelChapterDetail>(5)

    /**
     * 阅读记录
     */
    val readLogSubject = BehaviorSubject.create<ReadLog>()


    /**
     * 订阅
     */
    val subscribeInfoSubject = PublishSubject.create<SubscribeState>()

    /**
     * 内容已经准备好
     */
    val contentReadySubject = PublishSubject.create<ContentItem>()


    /**
     * 页面状态
     */
    val pageStatusSubject = BehaviorSubject.create<PageState>()

    /**
     * VIP状态
     */
    val vipInfoSubject = BehaviorSubject.create<VIPInfo>()

    /**
     * VIP校验结果
     */
    val vipCheckSubject = BehaviorSubject.create<VIPCheckInfo>()

    var initialized: Boolean = true

    /**
     * 资源准备好后回调Boolean
     */
    val resourceSubject = PublishSubject.create<ComponentResource<Boolean>>()


    /**
     * 书籍添加到书架
     */
    fun addBookToShelf() {
        // Once the local shelf insert completes, the inner source calls pushCloudShel, but only
        // when a user with a positive id has already been loaded.
        mBookRepository.addBookToBookshelf(bookId)
            .andThen(CompletableSource {
                // 判断用户是否登录
                user?.run {
                    // user stays null until getLoginUser emits in loadBookData, so the cloud push
                    // is skipped before that point.
                    if (id > 0)
                        pushCloudShel()
                }
            })
            .subscribeOn(Schedulers.io())
            .`as`(AutoDispose.autoDisposable<Any>(this))
            .subscribe()
    }


    /**
     *  获取小说内容
     */
    fun getChapter2(chapterId: Int, autoSubscribe: Boolean): Single<NovelChapterDetail> {
        // A cache hit returns the stored chapter without a network call.
        val chapter = cachedChapters[chapterId]
        // With auto-subscribe on, the id goes into subscribedIds before the fetch. For example,
        // chapter 42 with autoSubscribe true is added first, so the fourth repository flag below
        // becomes false.
        if (autoSubscribe || autoSubscription) {
            subscribedIds.addAll(arrayOf(chapterId).toSet())
            subscribedIdsObserver.onNext(Unit)
        }
        // On a cache miss, the fetch passes the combined auto-subscribe flag and a fourth flag.
        // That flag is true only when neither the whole book nor this chapter is already
        // subscribed.
        val cloudObservable = if (chapter != null) Single.just(chapter) else {
            mBookRepository.getNovelChapterDetail(
                bookId,
                chapterId,
                autoSubscribe || autoSubscription,
                !(wholeSubscribe || subscribedIds.contains(chapterId))
            ).doOnSuccess {
                // Entries are keyed by the returned chapter id. The LruCache holds five entries,
                // and the least recently used one is evicted first.
                cachedChapters.put(it.id, it)
                // A VIP chapter (vip == 1) that is covered neither by a whole-book subscription
                // nor by the id set is marked as subscribed for the current user. After the
                // auto-subscribe branch above, the id is already in the set, so this step does not
                // run.
                if (!wholeSubscribe && it.vip == 1 && !subscribedIds.contains(it.id)) {
                    mBookRepository.markNovelChapterSubscribed(userId = user!!.id, bookId = bookId, chapterId = it.id)
                }
            }
        }
        return cloudObservable
    }

    /**
     * 获取小说翻页动画
     */
    fun getFlipAnimation(): FlipAnimation {
        // The preference holds an ordinal index into FlipAnimation.values(). The default 0 selects
        // the first constant.
        return FlipAnimation.values()[AppPreferences.mPreferences.getInt("flip_animation", 0)]
    }

    /**
     * 获取书籍
     */
    fun loadBookData() {

        // LOADING is emitted before any request starts, so the screen shows progress first.
        pageStatusSubject.onNext(PageState.LOADING)

        // Runs before the book fetch so that subscription updates reach subscribedIds and
        // wholeSubscribe early.
        observeSubscribedIds()

        // Each toggle updates autoSubscription and persists the choice with updateAutoSubscribe on
        // the io scheduler.
        autoSubscribeAction
            .observeOn(Schedulers.io())
            .doOnNext {
                Log.i("reader", "autoSubscribeAction:" + it)
                autoSubscription = it
                mBookRepository.updateAutoSubscribe(bookId, it)
            }
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe()

        println("---？目录拉去小说阅读")

        // 观察目录事件
        catalogAction.distinctUntilChanged()
            .flatMapCompletable { refresh ->
                mBookRepository.getNovelBookCatalog(bookId, refresh)
                    .doOnSuccess { catalogSubject.onNext(it) }
                    .doOnError {
                        // A failure becomes an ERROR page state, and onErrorComplete keeps the
                        // outer stream alive so later catalogAction values still load. Because of
                        // distinctUntilChanged above, two equal refresh flags in a row fetch only
                        // once.
                        val resolve = it.resolve()
                        pageStatusSubject.onNext(PageState.ERROR(resolve.code, resolve.desc))
                    }
                    .ignoreElement()
                    .onErrorComplete()
            }
            .`as`(AutoDispose.autoDisposable<Any>(this))
            .subscribe()

        // isVip is true only for a logged-in user whose local record has vipType equal to 9 and a
        // vipExpireTime, in seconds, later than now.
        var isVip = false
        if (mUserRepository.getSysUserId() != 0) {
            val localUser = mUserRepository.getLocalUser()
            if (localUser != null) {
                isVip = localUser.vipType == 9 && localUser.vipExpireTime > System.currentTimeMillis() / 1000
            }
        }

        // zip waits for both the book and the subscribed ids, so wholeSubscribe and freeLimitTime
        // are current when checkNewBookSubject is computed. requestSubscribeIds2 never fails, so
        // only a book error stops this chain.
        Single.zip(
            getBook2(),
            requestSubscribeIds2(),
            BiFunction<BookAndExt, Boolean, BookAndExt> { book, _ ->
                checkNewBookSubject.onNext(isVip || wholeSubscribe || isFreeLimitTime())
                book
            }
        )
            .flatMap {
                // 未指定章节时跳转到上次阅读的章节和位置
                val redirectId = if (chapterId <= 0) it.lastReadChapterId else chapterId
                // Only a resume uses the saved position. Given chapterId 0, the book's
                // lastReadChapterId and lastReaderPosition are used; given chapterId 15, chapter
                // 15 opens at position 0.
                val position = if (chapterId <= 0) it.lastReaderPosition else 0
                // The auto-subscribe flag comes from the book record, not from the toggle.
                requestChapter2(redirectId, it.autoSubscribe, position, ContentItem.DIRECTION_CURRENT)
            }
            .doOnSuccess { requestReadLogFromCloud(it.chapterId) }
            .flatMapCompletable { mBookRepository.resetBookUpdateState(bookId) }
            .`as`(AutoDispose.autoDisposable<Any>(this))
            .subscribe({}, {})

        // The login user arrives asynchronously, so user may still be null when the chapter and
        // shelf calls above run.
        if (mUserRepository.getSysUserId() != 0) {
            mUserRepository.getLoginUser()
                .doOnNext {
                    user = it
                }
                .`as`(AutoDispose.autoDisposable(this))
                .subscribe()
        }

        requestSubscribeIds2()
    }


    fun observeSubscribedIds() {
        // Disposing first stops repeat calls from stacking several observers on the same stream.
        disposable?.dispose()
        disposable = mBookRepository.rxBookSubscribe(mUserRepository.getSysUserId(), bookId)
            .doOnNext {
                subscribedIds.addAll(it.toSet())
                // A list that holds only 0 marks a whole-book subscription. This path never sets
                // wholeSubscribe back to false, and the id set only grows.
                if (it.size == 1 && it[0] == 0) {
                    // 全本标识 只存一个且值为0
                    wholeSubscribe = true
                }
                subscribedIdsObserver.onNext(Unit)
            }
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe()
    }

    /**
     * Turns the repository result into SubscribeState.Success, or an error into
     * SubscribeState.Error with the resolved code and description.
     */
    fun loadSubscribeState(chapterId: Int) {
        mBookRepository.getBookSubscribe(bookId, chapterId)
            .doOnNext { subscribeInfoSubject.onNext(SubscribeState.Success(it)) }
            .doOnError { subscribeInfoSubject.onNext(SubscribeState.Error(it.resolve().code, it.resolve().desc)) }
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe()
    }

    fun saveReadingTime(timeInSeconds: Int) {
        Completable.fromAction {
            // Start of today in epoch seconds, cast to Int, so all reading time from one day
            // shares a key.
            val date = (DateUtils.getStartTimeOfDay(System.currentTimeMillis()) / 1000L).toInt()
            mBookRepository.saveReadingTime(date, timeInSeconds)
        }
            .subscribeOn(Schedulers.io())
            .`as`(AutoDispose.autoDisposable<Any>(this))
            .subscribe()
    }

    /**
     * Each result is pushed to vipCheckSubject for observers.
     */
    fun checkVip() {
        mUserRepository
            .checkVip(bookId)
            .doOnSuccess {
                vipCheckSubject.onNext(it)
            }
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe()
    }

    fun getCurrentChapter(): NovelChapterDetail {
        return mCurrentChapter
    }

    /**
     * 检测已订阅章节
     */
    fun checkSubscribeState() {
        // Subscribing here runs the id request, which updates subscribedIds, freeLimitTime and
        // wholeSubscribe as a side effect.
        requestSubscribeIds2()
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe()
    }

    /**
     *  获取书籍信息
     */
    fun getBook2(): Single<BookAndExt> {
        // Publishing to bookSubject happens only when the caller subscribes to the returned
        // Single.
        return mBookRepository.getBook(bookId)
            .doOnSuccess { bookSubject.onNext(it) }
    }

    /**
     * 获取在线阅读需要的内容
     */
    fun requestChapter2(chapterId: Int, autoSubscribe: Boolean, position: Int, direction: Int):
            Single<ContentItem> {
        // mCurrentChapter is assigned before the ContentItem is emitted, so observers of
        // contentReadySubject can call getCurrentChapter.
        return getChapter2(chapterId, autoSubscribe)
            .doOnSuccess { mCurrentChapter = it }
            .map {
                // The last ChapterItem argument is true when the chapter has no previous chapter.
                ContentItem(it.id, position, direction, true,
                        ChapterItem(it.id, it.name, it.content, it.prevChapter == null))
            }
            .doOnSuccess {
                contentReadySubject.onNext(it)
                pageStatusSubject.onNext(PageState.COMPLETE)
            }
            .doOnError {
                // The page goes to ERROR with the resolved code and description, and the error
                // still reaches the caller's subscriber.
                val exception = it.resolve()
                println("setupPageState:exception.code::" + exception.code)
                pageStatusSubject.onNext(PageState.ERROR(exception.code, exception.desc))
            }
    }


    /**
     * 跳转
     */
    fun requestChapterAtPosition(chapterId: Int, position: Long, autoSubscribe: Boolean) {
        // The Long position is truncated to Int, and direction 0 is passed.
        requestChapter2(chapterId, autoSubscribe, position.toInt(), 0)
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe({}, {})
    }

    /**
     * 下一章
     */
    fun requestNextChapter(chapterId: Int, autoSubscribe: Boolean) {
        // Passes position -1 and direction 1 for the following chapter.
        requestChapter2(chapterId, autoSubscribe, -1, 1)
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe({}, {})
    }

    /**
     * 上一章
     */
    fun requestPreviousChapter(chapterId: Int, autoSubscribe: Boolean) {
        // Passes position -1 and direction -1 for the preceding chapter.
        requestChapter2(chapterId, autoSubscribe, -1, -1)
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe({}, {})
    }


    /**
     * 检测已订阅章节
     */
    fun requestSubscribeIds2(): Single<Boolean> {
        // A user id of 0 or less means no login. The call then returns true without touching the
        // subscription state.
        return if (mUserRepository.getSysUserId() <= 0) {
            // 如果未登录，直接返回true
            Single.just(true)
        } else {
            mBookRepository.getNovelSubscribedChapterId(bookId)
                .doOnSuccess {
                    // Ids are merged into the set and observers are notified. freeLimitTime and
                    // wholeSubscribe are overwritten from the response, so this path can clear
                    // wholeSubscribe.
                    subscribedIds.addAll(it.chapterIds.toSet())
                    subscribedIdsObserver.onNext(Unit)
                    freeLimitTime = it.freeLimitTime
                    wholeSubscribe = it.wholeSubscription
                }
                .map { true }
                .onErrorReturnItem(true)
        }
    }

    fun isFreeLimitTime(): Boolean {
        // Both sides are epoch seconds. For example, a freeLimitTime of 100 is free only while the
        // current time is below 100 seconds.
        return freeLimitTime > System.currentTimeMillis() / 1000L
    }

    fun isUserVip(): Boolean {
        return mUserRepository.isVip()
    }

    /**
     * DEFAULT_INT, which is 0, is the starting value of bookId and chapterId.
     */
    companion object {
        /**
         * 默认值
         */
        const val DEFAULT_INT: Int = 0
    }


}
