/*
 * Loads a book for the reader and decides what happens when a chapter is opened. init chains the
 * book, its catalog and the bought chapter ids into ResourceSubjects. loadSubscribedBooks and the
 * auto-subscribe and reported-chapter streams fill the rest of the state. openChapter reads that
 * state and emits either a Failure code, an automatic subscription, a subscription prompt through
 * mSubscribeInfo, or a purchase-check message. bookId and sourceId must be set before loadVipInfo
 * or init runs, and openChapter only finds chapters once the catalog has loaded.
 */
package com.norleren.comic.app.component.reader.viewmodel

import android.annotation.SuppressLint
import com.norleren.comic.common.catalog.ComicItem
import com.norleren.comic.common.resource.Resource
import com.norleren.comic.common.resource.ResourceSubject
import com.norleren.comic.domain.exception.Failure
import com.norleren.comic.domain.model.BookDetail
import com.norleren.comic.domain.model.BookSubscription
import com.norleren.comic.domain.model.Chapter
import com.norleren.comic.domain.model.User
import com.norleren.comic.domain.model.VIPCheckInfo
import com.norleren.comic.domain.model.VIPInfo
import com.norleren.comic.domain.model.record.ChapterSubscribeInfo
import com.norleren.comic.domain.model.record.ReadLog
import com.norleren.comic.domain.repository.BookRepository
import com.norleren.comic.domain.repository.UserRepository
import com.qingmei2.rhine.base.viewmodel.BaseViewModel
import com.uber.autodispose.autoDisposable
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import java.util.Calendar
import java.util.Locale

class ReaderComicViewModel(
    val repo: BookRepository,
    val mUserRepository: UserRepository
) : BaseViewModel() {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    var bookId = 0

    var userId = 0

    var sourceId = 0

    /**
     * Epoch seconds from the book's subscription data; it stays 0 until init gets that far.
     */
    var mFreeLimitTime = 0L

    /**
     * Receives the cloud read log that init fetches for the book's last read chapter.
     */
    val readLogSubject = t.a.m0.a<ReadLog>()

    val toastMessage = ResourceSubject<String>()
    val failure = ResourceSubject<Failure>()

    val catalog = ResourceSubject<List<ComicItem>>()
    val mCatalog = ResourceSubject<Resource<List<Chapter>>>()
    val mUser = ResourceSubject<User>()
    val mBook = ResourceSubject<BookDetail>()
    val mSubscribeInfo = ResourceSubject<ChapterSubscribeInfo>()

    val mAutoSubscribe = ResourceSubject<Boolean>(false)
    /**
     * Ids of bought chapters, where 0 means the whole book. The set is filled by init and
     * loadSubscribedBooks and grows after each successful subscribe. Being a set, repeated ids
     * from both loaders collapse.
     */
    val mSubscribedList = mutableSetOf<Int>()

    val mReportedChapters = ResourceSubject<IntArray>()

    val vipOpen = ResourceSubject<Boolean>(false)
    val mDiscountInfo = t.a.m0.a<VIPInfo>()
    val vipCheckInfo = t.a.m0.a<VIPCheckInfo>()

    /**
     * While true, loadVipInfo refreshes VIP data from the network. A successful refresh turns it
     * false so later calls use getUserVIPInfo, and a failed refresh or a null cached value turns
     * it back to true.
     */
    var isVipInfoCatch = true

    /**
     * Returns null both when the catalog has not loaded yet and when the id is not in it.
     */
    fun findChapter(chapterId: Int): Chapter? = mCatalog.getValue()?.data?.find { it.id == chapterId }

    fun init() {
        // The read-log fetch is its own nested subscription, so a slow or failing read log never
        // holds up the catalog chain.
        repo.getBookAndExt(bookId)
            .doOnSuccess { mBook.setValue(it) }
            .doOnSuccess { book ->
                // Fetch the read log kept in the cloud for the last read chapter
                repo.getCloudReadLog(bookId, book.lastReadChapterId)
                    .doOnSuccess { readLogSubject.onNext(it) }
                    .autoDisposable(this)
                    .subscribe()
            }
            .flatMap { repo.getBookCatalog(bookId, it.book.updateTime > it.chapterUpdateTime) }
            .doOnSuccess { mCatalog.setValue(Resource(it)) }
            .flatMap {
                // A failed subscription lookup becomes an empty subscription with no ids and a
                // free limit of 0, so an already loaded catalog is not overwritten by the error
                // below.
                repo.getSubscribedChapterIdsNew(bookId)
                    .onErrorResumeNext { Single.just(BookSubscription(IntArray(0), 0, false)) }
            }
            .doOnSuccess {
                // chapterIds may be null, in which case nothing is added.
                it.chapterIds?.let {
                    mSubscribedList.addAll(it.toList())
                }
                mFreeLimitTime = it.freeLimitTime
            }
            .doOnError { mCatalog.setValue(Resource("Failed to open book")) }
            .autoDisposable(this)
            .subscribe({ }, { })

        // Every value pushed into mAutoSubscribe, including the stored one set at the end of init,
        // is written back to the repository for this book.
        mAutoSubscribe.observer()
            .doOnNext { repo.updateAutoSubscribe(bookId, it) }
            .autoDisposable(this)
            .subscribe()

        repo.getReportedChapters(bookId)
            .doOnNext { mReportedChapters.setValue(it) }
            .autoDisposable(this)
            .subscribe()

        // Read synchronously, so the sensitive-content check in openChapter can use it right after
        // init.
        vipOpen.setValue(repo.checkComicVip(bookId))

        // loadVipInfo also calls this after starting its own chain, so one loadVipInfo can run it
        // twice; the set absorbs the repeats.
        loadSubscribedBooks()

        repo.findSubscribeBookOne(bookId)
            .doOnSuccess { mAutoSubscribe.setValue(it) }
            .autoDisposable(this)
            .subscribe()
    }

    fun loadVipInfo() {
        // Whichever way the VIP lookup ends, init still runs, so the book always loads.
        if (isVipInfoCatch) {
            mUserRepository.refreshUserVIPInfo(mUserRepository.getSysUserId())
                .doOnSuccess {
                    mDiscountInfo.onNext(it)
                    init()
                    isVipInfoCatch = false
                }.doOnError {
                    init()
                    isVipInfoCatch = true
                }
                .autoDisposable(this)
                .subscribe({ }, { })
        } else {
            // init runs once per value this stream emits, not just once.
            mUserRepository.getUserVIPInfo(mUserRepository.getSysUserId())
                .doOnNext {
                    if (it == null) {
                        isVipInfoCatch = true
                    } else {
                        mDiscountInfo.onNext(it)
                    }
                    init()
                }.doOnError {
                    init()
                }
                .autoDisposable(this)
                .subscribe()
        }
        loadSubscribedBooks()
    }

    /**
     * Checks run in a fixed order and stop at the first hit. A missing chapter gives code -1, a
     * reported chapter -3, and a sensitive chapter -4 unless vipOpen is true. Repository errors
     * give -2. The chains here are not bound with autoDisposable, and the annotation silences that
     * lint check.
     */
    @SuppressLint("AutoDispose")
    fun openChapter(
        allBath: Boolean,
        chapterID: Int,
        auto: Boolean,
        ignoreReported: Boolean,
        ignoreSensitive: Boolean
    ) {
        val target = findChapter(chapterID) ?: run {
            failure.setValue(Failure(-1, "\u65e0\u6cd5\u83b7\u53d6\u5230\u7ae0\u8282"))
            return
        }
        if (!ignoreReported) {
            if (mReportedChapters.getValue()?.contains(chapterID) == true) {
                failure.setValue(Failure(-3, "\u8be5\u7ae0\u8282\u56e0\u7528\u6237\u4e3e\u62a5\u6682\u65f6\u5c4f\u853d"))
                return
            }
        }

        if ((vipOpen.getValue() != true) && !ignoreSensitive) {
            if (target.isSensitive) {
                failure.setValue(Failure(-4, "\u8be5\u7ae0\u8282\u5305\u542b\u654f\u611f\u5185\u5bb9\uff0c\u8bf7\u786e\u8ba4"))
                return
            }
        }

        // The caller's flag or the stored per-book setting each turns on automatic subscription.
        val subscribeAuto = auto || mAutoSubscribe.getValue() == true
        println("auto:" + auto + "   mAutoSubscribe.getValue()" + mAutoSubscribe.getValue())
        if (allBath) {
            // On success, 0 is recorded as the whole-book marker, and then the target chapter's
            // purchase check runs.
            repo.subscribe(sourceId, bookId, intArrayOf(1), 0)
                .doOnComplete { mSubscribedList.add(0) }
                .andThen(repo.checkComicPurchased(target.cartoonId, target.id, false))
                .map { it.data }
                .doOnSuccess { toastMessage.setValue(it) }
                .doOnError { failure.setValue(Failure(-2, it.message ?: "")) }
                .subscribe()
            return
        }
        // Only freeType 1 goes through the subscription logic; any other chapter goes straight to
        // the purchase check below.
        val neverComic = target.freeType == 1
        if (neverComic) {
            // A paid chapter opens directly for a level-9 user whose term has not run out,
            // when it or the whole book (id 0) is already bought, or while the free period lasts
            val isUserSubscribed = mUser.getValue()?.run {
                // The term time is compared in milliseconds, and a term ending exactly now still
                // counts. With no user loaded, the result is false.
                val c = Calendar.getInstance(Locale.CHINA)
                c.timeInMillis = consumptionDetailsTime
                pointerId == 9 && (c.time.time >= System.currentTimeMillis())
            } ?: false

            // All four conditions must hold. For example, with the target id or 0 in
            // mSubscribedList, control falls through to the plain purchase check.
            if (!isUserSubscribed && !mSubscribedList.contains(target.id) && !mSubscribedList.contains(0) && !isVipExpired()) {
                if (subscribeAuto) {
                    repo.subscribe(sourceId, bookId, intArrayOf(target.id), 0)
                        .doOnComplete { mSubscribedList.add(target.id) }
                        .andThen(repo.checkComicPurchased(target.cartoonId, target.id, false))
                        .map { it.data }
                        .doOnSuccess { toastMessage.setValue(it) }
                        .doOnError { failure.setValue(Failure(-2, it.message ?: "")) }
                        .subscribe()
                    return
                }
                // Without automatic subscription, the subscription details are fetched into
                // mSubscribeInfo instead of buying.
                subscribeChapter(target.id)
                return
            }
        }
        // The data field of the purchase-check result is shown as a toast message.
        repo.checkComicPurchased(target.cartoonId, target.id, false)
            .map { it.data }
            .doOnSuccess { toastMessage.setValue(it) }
            .doOnError { failure.setValue(Failure(-2, it.message ?: "")) }
            .subscribe()
    }

    /**
     * Both ignore flags are true, so this overload skips the reported and sensitive-content
     * checks.
     */
    fun openChapter(allBath: Boolean, chapterId: Int, auto: Boolean) {
        openChapter(allBath, chapterId, auto, true, true)
    }

    fun subscribeChapter(chapterId: Int) {
        // An error here sets the same catalog error resource as a failed book load.
        repo.getBookSubscribe(bookId, chapterId)
            .doOnNext { mSubscribeInfo.setValue(it) }
            .doOnError { mCatalog.setValue(Resource("Failed to open book")) }
            .autoDisposable(this)
            .subscribe()
    }

    fun loadSubscribedBooks() {
        mUserRepository.getLoginUser()
            .doOnNext {
                // userId is set before the subscription lookup, which then uses the same user's
                // id.
                userId = it.id
                mUser.setValue(it)
            }
            .flatMap { repo.rxBookSubscribe(it.id, bookId) }
            .doOnNext {
                // Only adds ids; nothing already in the set is removed.
                mSubscribedList.addAll(it.toList())
            }
            .doOnNext { }
            .autoDisposable(this)
            .subscribe()
    }

    fun reportReadLog(currChapterId: Int) {
        // Looks the chapter up in catalog, not mCatalog, and silently returns when catalog has no
        // value or no matching chapter.
        val book = catalog.getValue()?.find { currChapterId == it.chapterId } ?: return
        repo.uploadReadLog(bookId, currChapterId, book.chapterOrder, 0L)
    }

    /**
     * Runs the save on the io scheduler as a fire-and-forget call that is not tied to the view
     * model's lifetime.
     */
    fun scheduleReadTimer(timeInSeconds: Int) {
        Completable.fromAction { repo.saveReadTime(bookId, timeInSeconds) }
            .subscribeOn(Schedulers.io())
            .subscribe()
    }

    fun loadVipStatus() {
        mUserRepository.checkVip(bookId)
            .doOnSuccess {
                vipCheckInfo.onNext(it)
            }.doOnError { }
            .autoDisposable(this)
            .subscribe()
    }

    /**
     * Both sides are in seconds. For example, a limit of 1000 against a current time of 900 gives
     * true, and the default 0 always gives false.
     */
    fun isVipExpired() = mFreeLimitTime > (System.currentTimeMillis() / 1000L)
    fun isUserVip() = mUserRepository.isUserVip()
}
