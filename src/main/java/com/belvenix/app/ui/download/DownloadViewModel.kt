package com.belvenix.app.ui.download

import androidx.lifecycle.ViewModel
import app.framework.common.ui.reader_group.JsonWriteHelper
import app.framework.common.ui.reader_group.sameauthor.ActiveItemClickListener
import group.deny.app.util.CollectionUtils
import group.deny.belvenix.injection.Injection
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import app.model.Book
import model.Chapter
import app.model.Download
import app.model.ChapterDownloadItem
import app.model.ChapterDownloadList
import com.elritix.data.BookDownload
import com.belvenix.app.ui.download.manage.ManageBooks

/**
 * Screen state for one book's downloads; bookId picks the book and limit is passed straight to
 * getListChapterDownload.
 */
class DownloadViewModel(
        val bookId: Int,
        private val limit: Int
) : ViewModel() {

    val userRepository = Injection.provideUserRepository()
    val downloadRepository = Injection.provideBookDataRepository()
    val disposables: CompositeDisposable = CompositeDisposable()

    val book: PublishSubject<Book> = JsonWriteHelper.createEventSubject("create(...)")

    // 章节列表
    val chapterList: PublishSubject<List<Chapter>> = JsonWriteHelper.createEventSubject("create(...)")
    val balanceSubject: PublishSubject<Int> = JsonWriteHelper.createEventSubject("create(...)")
    val errorSubject: PublishSubject<Pair<Int, String>> = JsonWriteHelper.createEventSubject("create(...)")
    val balance: PublishSubject<Int> = JsonWriteHelper.createEventSubject("create(...)")
    val chapterIdsSubject: PublishSubject<List<Int>> = JsonWriteHelper.createEventSubject("create(...)")
    val userSubject: PublishSubject<Any> = JsonWriteHelper.createEventSubject("create(...)")

    // 下载任务
    val downloadListSubject: PublishSubject<ChapterDownloadList> = JsonWriteHelper.createEventSubject("create(...)")
    /** The download queue (all books) as rxDownloadList gives it; this book's own state goes out on downloadStateSubject. */
    val downloadQueueSubject: PublishSubject<List<BookDownload>> = JsonWriteHelper.createEventSubject("create(...)")
    val downloadStateSubject: PublishSubject<Download> = JsonWriteHelper.createEventSubject("create(...)")

    /**
     * The signed-in user as the screen shows it (coins, premium): the User values of userSubject,
     * which requestUserInfo fills from the user repository.
     */
    val bookSubject: io.reactivex.Observable<app.model.User>
        get() = userSubject.ofType(app.model.User::class.java)

    /** Emits true once a batch unlock of chapters succeeded (DownloadTask sends it). */
    val chapterListSubject: PublishSubject<Boolean> = io.reactivex.subjects.PublishSubject.create()

    /**
     * Chapter ids queued for download and not yet done; empty means no download is running, so a
     * new request starts at once.
     */
    val pendingChapterIds = ArrayList<Int>()

    var currentBook: Book? = null
    var currentChapter: Download? = null

    /**
     * Replaced wholesale by every getChapterIds result; isChaptersDownloaded reads its order as
     * chapter order.
     */
    val chapterIds = ArrayList<Int>()
    /**
     * isChaptersDownloaded counts a chapter as downloaded only if its id is in this list.
     */
    val downloadedChapterIds = ArrayList<Int>()
    val downloadList = ArrayList<ChapterDownloadItem>()

    init {
        // Loading starts as soon as the view model is built, before any view subscribes.
        prepare()
    }

    fun prepare() {
        val bookSingle = io.reactivex.internal.operators.single.d_2(
                downloadRepository.fetchBook(bookId, false),
                ActiveItemClickListener(20) { bookDetail: Book ->
                    currentBook = bookDetail
                    book.onNext(bookDetail)
                }, 1)
        // The combining function discards its three values; each source stores its result by side
        // effect, so this only waits for all three.
        val prepare = Single.zip(
                bookSingle,
                getChapterIds(false, null),
                getDownloadList(),
                androidx.work.impl.q_2({ _: Book, _: List<Int>, _: ChapterDownloadList -> }, 13)
        )
        // The long-lived observers and the user request start only after all three initial loads
        // succeed.
        disposables.add(
                io.reactivex.internal.operators.single.d_2(prepare, ActiveItemClickListener(24) { _: Any? ->
                    observerDownloadBookInfo()
                    observerDownloadBookList()
                    observerBalanceAction()
                    requestUserInfo()
                }, 1).subscribe({ }, { })
        )
    }

    /**
     * Publishes on chapterIdsSubject only when refreshing or when a chapter is given, so the call
     * from prepare (false, null) fills chapterIds silently.
     */
    fun getChapterIds(refresh: Boolean, chapter: Chapter?): io.reactivex.internal.operators.single.d_2 {
        val ids = io.reactivex.internal.operators.single.e_2(
                downloadRepository.getChapterList(bookId, refresh),
                ActiveItemClickListener(25) { it: List<app.model.Chapter> ->
                    it.map { c -> c.id }.toMutableList()
                }, 2)
        return io.reactivex.internal.operators.single.d_2(ids, ActiveItemClickListener(26) { it: List<Int> ->
            chapterIds.clear()
            chapterIds.addAll(it)
            if (refresh || chapter != null) {
                chapterIdsSubject.onNext(it)
            }
        }, 1)
    }

    /**
     * On success the list is replaced and published; on failure the error goes out on errorSubject.
     */
    fun getDownloadList(): io.reactivex.internal.operators.single.d_2 {
        val downloads = io.reactivex.internal.operators.single.d_2(
                downloadRepository.getListChapterDownload(bookId, limit),
                ActiveItemClickListener(22) { it: ChapterDownloadList ->
                    downloadList.clear()
                    downloadList.addAll(it.items)
                    downloadListSubject.onNext(it)
                }, 1)
        return io.reactivex.internal.operators.single.d_2(downloads, ActiveItemClickListener(23) { e: Throwable ->
            postError(e)
        }, 0)
    }

    /**
     * 订阅下载任务状态变化
     */
    private fun observerDownloadBookInfo() {
        // currentChapter always holds the latest Download emitted for this book.
        disposables.add(
                io.reactivex.internal.operators.flowable.o_2(
                        downloadRepository.rxDownloadBookInfo(bookId),
                        ActiveItemClickListener(18) { entry: BookDownload ->
                            val download = ManageBooks(entry).book
                            currentChapter = download
                            downloadStateSubject.onNext(download)
                        },
                        io.reactivex.internal.functions.Functions.ON_ERROR_MISSING,
                        io.reactivex.internal.functions.Functions.EMPTY_ACTION
                ).subscribe()
        )
    }

    /**
     * 订阅下载队列
     */
    private fun observerDownloadBookList() {
        // Queue updates go to downloadQueueSubject only; downloadList keeps the last
        // getDownloadList snapshot.
        disposables.add(
                io.reactivex.internal.operators.flowable.o_2(
                        downloadRepository.rxDownloadList(),
                        ActiveItemClickListener(27) { list: List<BookDownload> ->
                            downloadQueueSubject.onNext(list)
                        },
                        io.reactivex.internal.functions.Functions.ON_ERROR_MISSING,
                        io.reactivex.internal.functions.Functions.EMPTY_ACTION
                ).subscribe()
        )
    }

    private fun requestUserInfo() {
        disposables.add(
                io.reactivex.internal.operators.flowable.o_2(
                        userRepository.rxUser(),
                        ActiveItemClickListener(19) { user: Any ->
                            userSubject.onNext(user)
                        },
                        io.reactivex.internal.functions.Functions.ON_ERROR_MISSING,
                        io.reactivex.internal.functions.Functions.EMPTY_ACTION
                ).subscribe()
        )
    }

    /**
     * 当前章节或之前的章节是否有没下载的
     * @chapterId 章节id
     * @return 是否已经下载
     */
    fun isChaptersDownloaded(count: Int, chapterId: Int): Boolean {
        val list = chapterIds
        // A negative count widens the window to the whole list size.
        val rangeCount = if (count < 0) list.size else count
        var rangeIndex = rangeCount
        // If chapterId is absent, the window is the first rangeCount ids.
        if (list.contains(chapterId)) {
            val index = CollectionUtils.indexOfFirst(list) { itemId: Int -> itemId == chapterId }
            rangeIndex = index + 1
        }

        val partialList = list
                .subList((rangeIndex - rangeCount).coerceAtLeast(0), rangeIndex.coerceAtMost(list.size))

        // An empty window, as with count 0, falls through and returns true.
        for (item in partialList) {
            if (!downloadedChapterIds.contains(item)) {
                return false
            }
        }

        return true
    }

    /** A failure as the screen toasts it: its error code and its message. */
    private fun postError(e: Throwable) =
        errorSubject.onNext(JsonWriteHelper.errorCode(e, e) to JsonWriteHelper.errorDesc("desc", e))

    /**
     * Unlocks [count] chapters of [bookId] from [beginChapterId] in one [batch] order; when it
     * succeeded true goes out on chapterListSubject (DownloadTask 0), a failure sends its code and
     * message on errorSubject.
     */
    fun subscribeChapters(bookId: Int, count: Int, batch: Int, beginChapterId: Int) {
        disposables.add(
                downloadRepository.coreStore.remote.api.subscribeBook(bookId, count, batch, beginChapterId)
                        .ignoreElement()
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .subscribe({ DownloadTask(this, 0).run() }, { postError(it) })
        )
    }

    /**
     * Resumes this book's stopped download: its row of the download table goes back to
     * downloading (state 1) with [count] chapters asked for (the worker the screen enqueues
     * fetches them).
     */
    fun continueDownload(count: Int) {
        val store = downloadRepository.coreStore
        store.database.updateDownloadProgress(bookId, store.userId(), 1, 0, count)
    }

    /**
     * 余额操作，300毫秒节流
     */
    private fun observerBalanceAction() {
        val action = io.reactivex.internal.operators.observable.p_2(
                balanceSubject.throttleFirst(300L, TimeUnit.MILLISECONDS),
                ActiveItemClickListener(28) { coin: Int -> balance.onNext(coin) }, 3)
        // A failure in the balance stream emits its code and message on errorSubject and ends this subscription.
        disposables.add(
                io.reactivex.internal.operators.observable.q_2(action,
                        ActiveItemClickListener(17) { e: Throwable -> postError(e) }).subscribe()
        )
    }

    public override fun onCleared() {
        // Disposes every subscription added above, stopping the repository streams with the
        // screen.
        disposables.clear()
    }
}
