package app.framework.common.ui.reader_group

import android.content.SharedPreferences
import androidx.collection.LruCache
import androidx.lifecycle.ViewModel
import com.belvenix.app.ui.reader.TextFontType
import com.luhuiguo.chinese.Converter
import com.elritix.data.BookmarkRepository
import com.elritix.domain.model.ChapterDetail
import entity.BatchSubscribeInfo
import app.model.Book
import entity.CatalogChapter
import entity.ReaderBook
import event.ChapterLoadEvent
import event.ChapterRange
import group.deny.app.util.ListUtils
import group.deny.belvenix.injection.Injection as RepositoryProvider
import io.reactivex.Completable
import io.reactivex.Observable
import com.elritix.data.database.AppDatabase
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function3
import io.reactivex.internal.subscribers.LambdaSubscriber
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import page.ChapterPage
import page.CoverPage
import page.LoadingPage
import md.Resource as ComponentResource
import md.ResourceState.Loading as Loading
import md.ResourceState.Success as Success
import java.util.Locale
import java.util.concurrent.TimeUnit

class ReaderViewModel(
    val bookId: Int,
    var initialChapterId: Int,
) : ViewModel() {

    var isBookPurchased = false

    var vipExpireTime: Long = 0L

    var isAutoSubscribe = false

    var isAutoPay = false

    lateinit var currentChapter: ChapterPage

    /** The reader's options (theme, sizes), set by the fragment when it builds its layout. */
    lateinit var config: group.deny.reader.config.ReaderConfig

    var currentDetail: ChapterDetail? = null

    var isFirstLoad: Boolean = false

    var readMode: Boolean = false

    var textLanguageMode = 0

    var isScrolling: Boolean = false

    var isNightMode: Boolean = false

    var lastChapterId: Int? = null

    var isForceReload = false

    var subscribeDisposable: LambdaSubscriber<*>? = null

    val modelTag = "---zyx--Model："

    var lastChapterIndex = -100

    val chapterSubject = BehaviorSubject.create<Any>()

    private val userRepository = RepositoryProvider.provideUserRepository()
    private val shelfRepository = RepositoryProvider.provideShelfRepository()
    private val bookDataRepository = RepositoryProvider.provideBookDataRepository()
    private val bookmarkRepository = BookmarkRepository(RepositoryProvider.store, 0)
    private val commentRepository = RepositoryProvider.provideCommentRepository()
    private val preferenceRepository = RepositoryProvider.providePreferenceRepository()
    private val downloadRepository = RepositoryProvider.provideDownloadRepository()

    val bookSubject = BehaviorSubject.create<ReaderBook>()

    val catalogSubject = BehaviorSubject.create<ComponentResource<List<CatalogChapter>>>()

    val progressSubject = BehaviorSubject.create<Any>()

    val readLogSubject = BehaviorSubject.create<Any>()

    val bookmarkSubject = BehaviorSubject.create<Any>()

    val chapterResultSubject = PublishSubject.create<Any>()

    val autoSubscribeSubject = PublishSubject.create<Any>()

    val catalogActionSubject = PublishSubject.create<Boolean>()

    val chapterActionSubject = PublishSubject.create<Int>()

    val shieldSubject = PublishSubject.create<Any>()

    val subscribedChapterIds = LinkedHashSet<Int>()

    /**
     * Only five chapter pages are kept; older ones are evicted and fetched again when needed.
     */
    private val chapterCache = LruCache<Int, ChapterPage>(5)
    private val downloadCounts = LruCache<Int, MutableMap<String, Int>>(5)
    private val batchCache = LruCache<String, BatchSubscribeInfo>(5)

    val selectedChapterIds = LinkedHashSet<Int>()

    val bookExtensionSubject = BehaviorSubject.create<Any>()

    val historySubject = BehaviorSubject.create<Any>()

    val chapterLoadSubject = BehaviorSubject.create<ChapterLoadEvent>()

    val pageStateSubject = BehaviorSubject.create<Any>()

    val freeInfoSubject = BehaviorSubject.create<Any>()

    val commentSubject = PublishSubject.create<Any>()

    val paragraphCommentSubject = PublishSubject.create<Any>()

    val similarBookSubject = BehaviorSubject.create<Any>()

    val reserveChapterSubject = BehaviorSubject.create<Any>()

    val disposables = CompositeDisposable()

    val chapterExtras = LinkedHashMap<Any, Any>()

    val bookInHistorySubject = BehaviorSubject.create<Any>()

    val shieldListSubject = BehaviorSubject.create<Any>()

    val cachedChapterIds = LinkedHashSet<Int>()

    val preloadedChapterIds = LinkedHashSet<Int>()

    val allCommentsSubject = BehaviorSubject.create<Any>()

    val downloadCountSubject = PublishSubject.create<Int>()

    val subscribeResultSubject = PublishSubject.create<Boolean>()

    val extensionSubject = PublishSubject.create<Any>()

    val bookshelfSubject = PublishSubject.create<Boolean>()

    private val paragraphCache = LruCache<Int, Any>(5)

    val lockStateSubject = BehaviorSubject.create<Any>()

    val oneMinuteSubject = PublishSubject.create<Unit>()

    /** The ids of the chapters the reader's free notice was clicked for (TabClickListener kind 1). */
    val actionSubject = PublishSubject.create<IntArray>()

    /** The ids of the chapters the user has bought, again on each change. */
    val subscribeIds = BehaviorSubject.create<Collection<Int>>()

    companion object {
        @JvmStatic
        fun formatChapterContent(m: ReaderViewModel, s: String): String {
            var _content = s
            // Blank content is replaced with a localized notice so the reader never shows an empty
            // page.
            if (_content.isBlank()) {
                val lang = RepositoryProvider.currentLocale
                _content = if (lang == Locale.SIMPLIFIED_CHINESE || lang == Locale.TRADITIONAL_CHINESE) {
                    "章节内容为空，您可向我们反馈该问题。"
                } else {
                    "Content is empty, please report the error to us."
                }
            }
            val mode = m.textLanguageMode
            if (mode in 1..2) {
                // Drops ideographic and ASCII spaces (and literal '|') in modes 1 and 2.
                // Conversion to traditional script then runs only when the locale is not
                // simplified Chinese.
                _content = _content.replace("[\\u3000|\\u0020]*".toRegex(), "")
                if (RepositoryProvider.currentLocale != Locale.SIMPLIFIED_CHINESE) {
                    _content = Converter.TRADITIONAL.convert(_content)
                }
            }
            return _content
        }

        @JvmStatic
        fun requestReadLogFromCloud(viewModel: ReaderViewModel, chapterId: Int) {
            // The cloud read log needs a logged-in user; a log pointing at the chapter already
            // open is dropped.
            if (RepositoryProvider.userId() > 0) {
                val observer = viewModel.bookDataRepository.getCloudReadLog(viewModel.bookId)
                    .filter { readLog -> readLog.chapterId != chapterId }
                    .doOnSuccess { readLog -> viewModel.readLogSubject.onNext(readLog) }
                    .subscribe({}, {})
                viewModel.disposables.add(observer)
            }
        }
    }

    init {
        pageStateSubject.onNext(Loading)
        disposables.add(
            chapterActionSubject
                // a failed request ends only itself (requestChapter reports it), not the stream
                .flatMapMaybe { chapterId -> requestChapter(chapterId, isAutoSubscribe, 0, 0).toMaybe().onErrorComplete() }
                .subscribe({}, {})
        )
        observeSubscribeIds()
        observeAutoSubscribe()
        observeCatalog()
        disposables.add(
            bookDataRepository.getCachedChapterIds(bookId)
                .doOnNext { ids ->
                    cachedChapterIds.clear()
                    cachedChapterIds.addAll(ids)
                }
                .onErrorReturnItem(emptyList())
                .subscribe()
        )
        loadBook()
        observeBookExtension()
        requestBookmark()
        // fires once a minute after the reader opens
        disposables.add(
            Observable.timer(60L, TimeUnit.SECONDS)
                .doOnNext { oneMinuteSubject.onNext(Unit) }
                .subscribe()
        )
        requestBookFreeInfo()
        observeBookInHistory()
        loadAllComments()
        requestSimilarRecommendBook()
        observeShieldList()
    }

    /**
     * Cancels all streams and drops every cache when the screen's scope ends.
     */
    override fun onCleared() {
        subscribeDisposable?.dispose()
        disposables.clear()
        chapterCache.evictAll()
        batchCache.evictAll()
        downloadCounts.evictAll()
        paragraphCache.evictAll()
    }

    @Synchronized
    fun getAdjacentChapterIds(chapterId: Int): Pair<Int?, Int?> {
        // With an empty catalog no neighbours can be resolved, so both sides are null.
        if (selectedChapterIds.isEmpty()) return Pair(null, null)
        // Id -1 is the cover page; its only neighbour is the first catalog chapter.
        if (chapterId == -1) return Pair(null, selectedChapterIds.first())
        // Id 0 means no chapter chosen yet and is treated as the first catalog entry.
        val id: Int = if (chapterId != 0) chapterId else selectedChapterIds.first()
        val index: Int = selectedChapterIds.indexOf(id)
        var pair = Pair<Int?, Int?>(null, null)
        if (index >= 0) {
            // A first prev of -1 points back to the cover page, not to a missing chapter; an id
            // absent from the catalog yields (null, null).
            pair = if (index == 0) Pair(-1, null) else Pair(Integer.valueOf(selectedChapterIds.elementAt(index - 1)), null)
            // The last chapter keeps a null next. For catalog [10, 11, 12] and id 11 the result is
            // (10, 12); for id 10 it is (-1, 11).
            if (index < selectedChapterIds.size - 1) {
                pair = Pair(pair.first, Integer.valueOf(selectedChapterIds.elementAt(index + 1)))
            }
        }
        return pair
    }

    fun preloadChapter(chapterId: Int, position: Int) {
        val d = disposables
        if (chapterId == -1) {
            val cover = CoverPage(chapterId, bookId.toString(), getCurrentChapterId())
            d.add(
                Single.just(cover)
                    .map { page ->
                        chapterCache.put(chapterId, page)
                        page
                    }
                    .subscribe()
            )
            return
        }
        d.add(
            loadChapterSingle(chapterId, position, isAutoSubscribe, false)
                .observeOn(Schedulers.io())
                .doOnSuccess { preloadedChapterIds.add(chapterId) }
                .doOnSuccess { chapterPreload.onNext(chapterId) }
                .subscribe({}, {})
        )
    }

    fun loadBook() {
        val book = bookDataRepository.getBook(bookId)
            .doOnSuccess { bookSubject.onNext(it) }
        // The chapter request waits for the book, subscribed ids and reserved chapters, so
        // subscribedChapterIds is filled before the lock checks in loadChapterSingle run. The two
        // Boolean sources never fail, as both map errors to true.
        val prepare = Single.zip(
            book,
            getSubscribeIdsSingle(),
            getReserveChapter(),
            Function3 { info: ReaderBook, _: Boolean, _: Boolean -> info }
        )
        val disposable = prepare
            .flatMap { requestChapter(getCurrentChapterId(), isAutoSubscribe, 0, 0) }
            .doOnError { error -> pageStateSubject.onNext(error) }
            .doOnSuccess { requestReadLogFromCloud(this, getCurrentChapterId()) }
            .doFinally { isFirstLoad = false }
            .subscribe({}, {})
        disposables.add(disposable)
    }

    /**
     * Clearing disposables ends every subscription started in init, so each one is re-created
     * here; the cached-chapter-id observer and the one-minute timer are not.
     */
    fun reload() {
        subscribeDisposable?.dispose()
        disposables.clear()
        chapterCache.evictAll()
        downloadCounts.evictAll()
        batchCache.evictAll()
        paragraphCache.evictAll()
        pageStateSubject.onNext(Loading)
        disposables.add(
            chapterActionSubject
                // a failed request ends only itself (requestChapter reports it), not the stream
                .flatMapMaybe { chapterId -> requestChapter(chapterId, isAutoSubscribe, 0, 0).toMaybe().onErrorComplete() }
                .subscribe({}, {})
        )
        loadBook()
        observeBookExtension()
        observeSubscribeIds()
        observeAutoSubscribe()
        observeCatalog()
        requestBookmark()
        requestBookFreeInfo()
        observeBookInHistory()
        loadAllComments()
        requestSimilarRecommendBook()
        observeShieldList()
    }

    fun refreshChapter(id: Int, isPaid: Boolean) {
        // Both caches are emptied so the chapter and its batch offer are fetched fresh after a
        // purchase.
        chapterCache.evictAll()
        batchCache.evictAll()
        val book = bookDataRepository.getBook(bookId)
            .doOnSuccess { bookSubject.onNext(it) }
        val prepare = Single.zip(
            book,
            getSubscribeIdsSingle(),
            getReserveChapter(),
            Function3 { info: ReaderBook, _: Boolean, _: Boolean -> info }
        )
        val disposable = prepare
            .delay(20L, TimeUnit.MILLISECONDS)
            .flatMap { requestChapter(id, isPaid, 0, 0) }
            .doOnError { error -> pageStateSubject.onNext(error) }
            .subscribe({}, {})
        disposables.add(disposable)
    }

    fun requestBookFreeInfo() {
        val disposable = bookDataRepository.getBookFreeInfo(bookId)
            .doOnSuccess { freeInfoSubject.onNext(it) }
            .subscribe({}, {})
        disposables.add(disposable)
    }

    fun requestBookmark() {
        val userId = RepositoryProvider.userId()
        val disposable = bookmarkRepository.observeBookmarks(bookId, userId)
            .subscribeOn(Schedulers.io())
            .doOnNext { bookmarkSubject.onNext(it) }
            .doOnError { bookmarkSubject.onNext(emptyList<Any>()) }
            .subscribe()
        disposables.add(disposable)
    }

    fun updateReadState(forceRefresh: Boolean) {
        catalogSubject.onNext(ComponentResource(Loading, null))
        // Auto-pay always forces a catalog refresh from the source.
        val refresh = forceRefresh || isAutoPay
        catalogActionSubject.onNext(refresh)
    }

    fun requestChapter(
        chapterId: Int,
        autoSubscribe: Boolean,
        progress: Int,
        position: Int,
        notify: Boolean = true,
        isRetry: Boolean = false,
        retryCount: Int = 0,
    ): Single<ChapterPage> {
        // The cover page (-1) is built locally and cached without any request.
        if (chapterId == -1) {
            currentChapter = CoverPage(chapterId, bookId.toString(), getCurrentChapterId())
            return Single.just(currentChapter)
                .map { page ->
                    chapterCache.put(chapterId, page)
                    page
                }
        }
        return loadChapterSingle(chapterId, position, autoSubscribe, isRetry)
            .observeOn(Schedulers.io())
            .doOnSuccess { result ->
                if (notify && position == 0) {
                    currentChapter = result.first
                    lastChapterIndex = progress
                }
                // A chapter loaded beside the one on screen (paging past its end) reaches the page view too.
                if (notify) chapterSubject.onNext(result.first)
            }
            .doOnError { chapterResultSubject.onNext(Pair(chapterId, progress)) }
            .map { it.first }
    }

    fun requestSimilarRecommendBook() {
        val preferences: SharedPreferences = com.google.firebase.AppPreferences.appMarks
        if (!preferences.getBoolean("reader_similar_switch", false)) {
            return
        }
        val disposable = bookDataRepository.getSimilarRecommendBooks(bookId, 9)
            .subscribeOn(Schedulers.io())
            .doOnSuccess { similarBookSubject.onNext(it) }
            .subscribe({}, {})
        disposables.add(disposable)
    }

    fun getSubscribeIdsSingle(): Single<Boolean> {
        // Guests have no purchases, so the step reports success without a request. Errors also map
        // to true so loadBook is never blocked.
        if (RepositoryProvider.userId() <= 0) {
            return Single.just(true)
        }
        return bookDataRepository.getSubscribedChapterIds(bookId)
            .doOnSuccess { ids -> subscribedChapterIds.addAll(ids) }
            .map { true }
            .onErrorReturnItem(true)
    }

    fun subscribeBook() {
        val disposable = bookDataRepository.subscribeWholeBook(bookId)
            .doOnComplete { isBookPurchased = true }
            .doOnError { subscribeResultSubject.onNext(false) }
            .subscribe({}, {})
        disposables.add(disposable)
    }

    fun increaseDownloadCount(chapterId: Int, index: Int) {
        // Counts are keyed by the index as a string. A chapter missing from the cache gets a fresh
        // one-entry map, put into downloadCounts so later counts build on it.
        val map = downloadCounts.get(chapterId)
        val data: Map<String, Int>
        if (map != null) {
            val count = map[index.toString()]
            if (count == null) {
                map[index.toString()] = 1
            } else {
                map[index.toString()] = count + 1
            }
            data = map
        } else {
            data = mutableMapOf(index.toString() to 1).also { downloadCounts.put(chapterId, it) }
        }
        val disposable = bookDataRepository.saveChapterCounts(bookId, chapterId, data)
            .doOnComplete { downloadCountSubject.onNext(chapterId) }
            .subscribe()
        disposables.add(disposable)
    }

    fun decreaseDownloadCount(chapterId: Int, index: Int) {
        // Nothing is saved when the chapter has no cached counts.
        val map = downloadCounts.get(chapterId) ?: return

        val count = map[index.toString()]
        // A count of 1 or an absent key removes the entry instead of storing zero.
        if (count != null && count != 1) {
            map[index.toString()] = count - 1
        } else {
            map.remove(index.toString())
        }

        val disposable = bookDataRepository.saveChapterCounts(bookId, chapterId, map)
            .doOnComplete { downloadCountSubject.onNext(chapterId) }
            .subscribe()
        disposables.add(disposable)
    }

    fun addToBookshelf() {
        val disposable = shelfRepository.addToBookshelf(bookId)
            .subscribeOn(Schedulers.io())
            .doOnError { bookshelfSubject.onNext(false) }
            .doOnComplete { bookshelfSubject.onNext(true) }
            .subscribe({}, {})
        disposables.add(disposable)
    }

    fun observeAutoSubscribe() {
        val disposable = autoSubscribeSubject
            .observeOn(Schedulers.io())
            .doOnNext { subscribeBook() }
            .subscribe()
        disposables.add(disposable)
    }

    fun observeCatalog() {
        val disposable = catalogActionSubject
            // a failed fetch ends only itself, so a later catalog request is still answered
            .flatMapMaybe { refresh -> bookDataRepository.getCatalog(bookId, refresh).toMaybe().onErrorComplete() }
            .doOnNext { chapters ->
                selectedChapterIds.clear()
                selectedChapterIds.addAll(chapters.map { it.id })
                catalogSubject.onNext(ComponentResource(Success, chapters))
            }
            .subscribe({}, {})
        disposables.add(disposable)
    }

    /** Asks for the catalog again (observeCatalog loads it); [refresh] skips the local copy. */
    fun loadCatalog(refresh: Boolean) = catalogActionSubject.onNext(refresh)

    fun getCurrentBook(): Book? = bookSubject.value?.book

    fun getCurrentChapterId(): Int {
        // The chapter asked for wins, then the first catalog chapter; else the history chapter, else 0.
        return if (initialChapterId > 0) initialChapterId else if (selectedChapterIds.isNotEmpty()) {
            selectedChapterIds.first()
        } else {
            bookSubject.value?.history?.chapterId ?: 0
        }
    }

    fun loadAllComments() {
        val disposable = commentRepository.getComments(bookId, 1, 0, null, null, 1)
            .doOnSuccess { allCommentsSubject.onNext(it) }
            .subscribe({}, {})
        disposables.add(disposable)
    }

    fun loadChapterSingle(
        chapterId: Int,
        position: Int,
        autoSubscribe: Boolean,
        isRetry: Boolean
    ): Single<Pair<ChapterPage, BatchSubscribeInfo>> {
        val cache = chapterCache
        val cachedPage = cache.get(chapterId)
        val chapterVip: Int? = catalogSubject.value?.data?.firstOrNull { it.id == chapterId }?.vip
        val subscribedIds = subscribedChapterIds
        // batch purchase info is only needed for locked chapters the user hasn't bought yet
        val needBatchInfo = RepositoryProvider.isLoggedIn() && !subscribedIds.contains(chapterId) &&
            (chapterVip == null || chapterVip == 1) && chapterId != 0 && !isAutoSubscribe
        val batchInfo = batchCache.get(chapterId.toString())
        val detail = cachedPage?.detail
        val id = bookId
        val loadSubject = chapterLoadSubject
        // A cached page counts as loaded only with non-blank content; a LoadingPage placeholder or
        // a blank body falls through to a fetch.
        if (cachedPage != null && detail != null && !detail.content.isBlank()) {
            // Even a usable cached page emits a load event when batch info is still missing, so
            // the purchase UI can be refreshed.
            if (needBatchInfo && batchInfo == null) {
                loadSubject.onNext(
                    ChapterLoadEvent(chapterId, -1, position, isRetry, ChapterRange(chapterId, cachedPage.prevId, cachedPage.nextId))
                )
            }
        } else {
            var prevId = cachedPage?.prevId
            var nextId = cachedPage?.nextId
            // Neighbour ids from the cached page win; the catalog fills only the sides the cache
            // lacks.
            if (cachedPage?.prevId == null) {
                prevId = getAdjacentChapterIds(chapterId).first
            }
            if (cachedPage?.nextId == null) {
                nextId = getAdjacentChapterIds(chapterId).second
            }
            // placeholder page shown while the chapter is fetched
            val loadingPage = LoadingPage(chapterId, prevId, id.toString(), nextId)
            // Only position 0 is the page on screen; preloads at other positions must not replace
            // currentChapter.
            if (position == 0) {
                currentChapter = loadingPage
            }
            // The placeholder goes into the cache before the fetch, so a repeated request for the
            // same id sees a page without detail and fetches again.
            cache.put(chapterId, loadingPage)
            loadSubject.onNext(ChapterLoadEvent(chapterId, -1, position, isRetry, ChapterRange(chapterId, prevId, nextId)))
        }
        val page = cache.get(chapterId)
        val repository = bookDataRepository
        val chapterSingle: Single<ChapterPage>
        // A cached page is reused without a network call only once initialChapterId is positive.
        if (page != null && page.detail != null && initialChapterId > 0) {
            chapterSingle = Single.just(page)
        } else {
            val useCache = autoSubscribe || isAutoSubscribe
            // Local content is checked only when the book or this chapter is not yet bought.
            val checkLocal = !(isBookPurchased || subscribedIds.contains(chapterId))
            chapterSingle = repository.getChapterDetail(bookId, chapterId, checkLocal, useCache, true, false)
                .map { chapter ->
                    chapterCache.put(chapterId, chapter)
                    chapter
                }
        }
        val batchSingle: Single<BatchSubscribeInfo>
        if (!needBatchInfo) {
            // A zero-filled BatchSubscribeInfo stands for "no batch offer", so the zip always has
            // a second value.
            batchSingle = Single.just(BatchSubscribeInfo(emptyList(), 0, 0, 0))
        } else if (batchInfo != null) {
            batchSingle = Single.just(batchInfo)
        } else {
            batchSingle = repository.getBatchSubscribeInfo(id, chapterId)
                .doOnSuccess { batchCache.put(chapterId.toString(), it) }
                .onErrorReturnItem(BatchSubscribeInfo(emptyList(), 0, 0, 0))
        }
        // Both singles must succeed; a chapter error fails the whole pair, while batch errors are
        // already absorbed.
        return Single.zip(
            chapterSingle,
            batchSingle,
            BiFunction { chapter: ChapterPage, batch: BatchSubscribeInfo -> Pair(chapter, batch) }
        )
    }

    fun requestChapterDelayed(progress: Long, chapterId: Int, autoSubscribe: Boolean) {
        disposables.add(
            requestChapter(chapterId, autoSubscribe, progress.toInt(), 0).subscribe({}, {})
        )
    }

    fun getReserveChapter(): Single<Boolean> {
        if (RepositoryProvider.userId() <= 0) {
            return Single.just(true)
        }
        return bookDataRepository.getReserveChapter(bookId)
            .doOnSuccess { reserveChapterSubject.onNext(it.orEmpty()) }
            .map { true }
            .onErrorReturnItem(true)
    }

    fun getTextFontType(): TextFontType {
        val type = preferenceRepository.localSource.preferences.getInt(0, "reader_text_font_type")
        return when (type) {
            // Stored 1 and 2 select bundled fonts; any other value, including an unset one, means
            // the system font.
            1 -> TextFontType.LATO
            2 -> TextFontType.LIBRE
            else -> TextFontType.SYSTEM
        }
    }

    val isVipActive: Boolean
        get() = vipExpireTime > System.currentTimeMillis() / 1000L

    val isPrevChapterFreeOfVip: Boolean
        get() {
            val d = currentChapter.detail
            // True only for a locked chapter whose previous chapter is free or absent, meaning the
            // first locked one.
            return if (d != null && d.vip == 1) {
                val prev = currentChapter.detail?.prevChapter
                if (prev == null) true
                else currentChapter.detail?.prevChapter?.vip == 0
            } else false
        }

    fun isFirstLockedChapter(chapterId: Int): Boolean {
        val resource = catalogSubject.value
        if (resource != null) {
            val chapters = resource.data
            if (chapters != null) {
                val index = ListUtils.findIndex(chapters) { it.id == chapterId }
                // A chapter is the first locked one when it is vip and either opens the catalog or
                // follows a free chapter. For vip flags [0, 0, 1, 1] only index 2 qualifies.
                return index >= 0 && chapters[index].vip == 1 && (index == 0 || chapters[index - 1].vip == 0)
            }
        }
        return false
    }

    val isNextChapterVip: Boolean
        get() {
            val d = currentChapter.detail
            // True only when a free chapter is followed by a locked one.
            return if (d != null && d.vip == 0) {
                currentChapter.detail?.nextChapter?.vip == 1
            } else false
        }

    fun loadParagraphComments(chapterId: Int) {
        val disposable = bookDataRepository.getParagraphComments(bookId, chapterId)
            .doOnSuccess { paragraphCache.put(chapterId, it) }
            .subscribe({}, {})
        disposables.add(disposable)
    }

    /** Fetches a chapter's paragraph comment counts again and hands them to the reader. */
    fun refreshParagraphComments(chapterId: Int) {
        val disposable = bookDataRepository.getParagraphComments(bookId, chapterId)
            .doOnSuccess {
                paragraphCache.put(chapterId, it)
                paragraphCommentSubject.onNext(Pair(chapterId, it))
            }
            .subscribe({}, {})
        disposables.add(disposable)
    }

    fun observeShieldList() {
        val disposable = userRepository.observeShieldList(bookId)
            .doOnNext { shieldListSubject.onNext(it) }
            .subscribe()
        disposables.addAll(disposable)
    }

    fun observeSubscribeIds() {
        // The previous observer is disposed first so only one stream writes subscribedChapterIds.
        // It is held outside disposables, so reload and onCleared dispose it separately.
        subscribeDisposable?.dispose()
        subscribeDisposable = bookDataRepository.observeSubscribedChapterIds(bookId)
            .doOnNext { ids ->
                subscribedChapterIds.clear()
                subscribedChapterIds.addAll(ids)
                subscribeIds.onNext(ArrayList(subscribedChapterIds))
            }
            .subscribe({}, {}) as LambdaSubscriber<*>
    }

    fun observeBookExtension() {
        val disposable = shelfRepository.observeBookExtension(bookId)
            .doOnNext { bookExtensionSubject.onNext(it) }
            .subscribe()
        disposables.add(disposable)
    }

    fun observeBookInHistory() {
        val disposable = bookDataRepository.getHistoryBook(bookId)
            .doOnNext { bookInHistorySubject.onNext(it!!) }
            .subscribe()
        disposables.add(disposable)
    }

    // The names the reader fragment and its listeners use.
    fun currentChapter(): ChapterPage = currentChapter
    var mCurrentChapter: ChapterPage
        get() = currentChapter
        set(value) {
            currentChapter = value
        }
    /** The chapters read in this session, in reading order. */
    val readChapterIds = LinkedHashSet<Int>()
    /** The ids of the chapters before and after [chapterId] in the catalog. */
    fun neighborChapters(chapterId: Int): Pair<Int?, Int?> = getAdjacentChapterIds(chapterId)
    fun textFontType(): TextFontType = getTextFontType()
    @JvmName("currentChapterPage")
    fun getCurrentChapter(): ChapterPage = currentChapter
    fun state(): ChapterPage = currentChapter

    /** The ids of the chapters before and after the current one (null where there is none). */
    class ChapterItems(val preChapterId: Int?, val nextChapterId: Int?)

    fun chapterItems(): ChapterItems {
        val (prev, next) = getAdjacentChapterIds(getCurrentChapterId())
        return ChapterItems(prev, next)
    }

    /** Opens [chapterId] at [progress] (the setting panel's next and previous buttons). */
    fun loadChapter(progress: Long, chapterId: Int, autoSubscribe: Boolean) {
        requestChapterDelayed(progress, chapterId, autoSubscribe)
    }

    /** The current chapter's id and the next chapter's (null when there is none or it is not known). */
    class ChapterState(val chapterId: Int, val nextChapterId: Int?, val prevChapterId: Int? = null)

    val chapterState: ChapterState get() = ChapterState(currentChapter.id, currentChapter.nextId, currentChapter.prevId)

    fun loadChapter(chapterId: Int, autoSubscribe: Boolean, progress: Int, position: Int, notify: Boolean): Single<ChapterPage> =
        requestChapter(chapterId, autoSubscribe, progress, position, notify)
    /** The reading position (page) in the current chapter. */
    var currentPosition = 0
    @get:JvmName("currentChapterIdValue")
    var currentChapterId = 0
    /** The book's last chapter in the catalog (0 before the catalog loads). */
    val endChapterId: Int get() = selectedChapterIds.lastOrNull() ?: 0
    /** Whether locked chapters unlock on their own; the reader's switch feeds it. */
    val autoUnlock = BehaviorSubject.createDefault(false)

    fun loadBookData() {
        loadBook()
    }

    fun loadBookmarks() {
        requestBookmark()
    }

    /** Reloads the catalog, from the server when [refresh] is true. */
    fun loadChapterIndex(refresh: Boolean) {
        catalogActionSubject.onNext(refresh)
    }

    /** Fetches the current chapter again, after a purchase when the book is bought. */
    fun reFreshChapter() {
        refreshChapter(currentChapter.id, isBookPurchased)
    }

    /**
     * Requests [chapterId] again so it is bought and shown (the current chapter when 0);
     * [autoSubscribe] also buys the locked chapters that follow as they are reached.
     */
    fun unlockChapters(chapterId: Int, autoSubscribe: Boolean) {
        val id = if (chapterId != 0) chapterId else currentChapter.id
        disposables.add(requestChapter(id, autoSubscribe, 0, 0).subscribe({ chapterUnlocked.onNext(id) }, { }))
    }

    /** Reloads the book at [chapterId] (0 keeps the chapter it opened at); [force] skips the caches. */
    fun reload(chapterId: Int, force: Boolean) {
        if (chapterId != 0) {
            initialChapterId = chapterId
        }
        isForceReload = force
        reload()
    }

    fun retry() {
        reload()
    }

    fun addToLibrary() {
        addToBookshelf()
    }

    /** False until the first chapter (or the cover) has been loaded. */
    fun hasCurrentChapter(): Boolean = try {
        currentChapter
        true
    } catch (e: UninitializedPropertyAccessException) {
        false
    }

    /** The current chapter is free and the next one is VIP. */
    fun isLastFree(): Boolean = isNextChapterVip

    fun isFirstLocked(): Boolean = isFirstLockedChapter(currentChapter.id)

    fun book(): Book? = getCurrentBook()

    /** The book was bought whole, so every chapter is unlocked. */
    val isBookUnlocked: Boolean get() = isBookPurchased

    /** The chapters the user has bought. */
    val unlockedChapterIds: Set<Int> get() = subscribedChapterIds

    /** Whether locked chapters such as [chapterId] are bought on their own (a setting of the book). */
    fun isAutoSubscribe(chapterId: Int): Boolean = isAutoSubscribe

    /** The detail of the chapter last shown, saved as the read progress when the reader pauses. */
    val lastChapterDetail: ChapterDetail? get() = currentDetail

    // The streams the fragment observes, by the names it uses.
    val pageState get() = pageStateSubject
    val chapterReady get() = chapterLoadSubject
    /** A chapter's paragraph comment counts: (chapter id, counts by paragraph). */
    val paragraphComments: Observable<Pair<Int, Any>> get() =
        paragraphCommentSubject.ofType(Pair::class.java).map { Pair(it.first as Int, it.second ?: emptyMap<String, Int>()) }
    val subscribeBookResult get() = subscribeResultSubject
    /** The signed-in user's read log of the book (where reading stopped on another device). */
    val readLog: Observable<app.model.ReadLog> get() = readLogSubject.ofType(app.model.ReadLog::class.java)
    /** The book's bookmarks, newest first, each time they change. */
    @Suppress("UNCHECKED_CAST")
    val bookmarks: Observable<Bookmarks> get() = bookmarkSubject.map { Bookmarks(it as List<app.model.Bookmark>) }

    /** A book's bookmarks as the bookmark list shows them. */
    class Bookmarks(val items: List<app.model.Bookmark>)

    /** Writes the bookmark table ([sql] with [args]) in a transaction and tells Room of it, so the observed bookmarks emit again. */
    private fun writeBookmarks(sql: String, vararg args: Any) {
        val database = bookmarkRepository.coreStore.dbStore.holder.database as AppDatabase
        disposables.add(
            Completable.fromAction {
                database.runInTransaction { database.openHelper.writableDatabase.execSQL(sql, args) }
                // raw SQL passes Room's invalidation tracker by, as the download table's delete notes
                database.invalidationTracker.notifyObserversByTableNames("bookmark")
            }
                .subscribeOn(Schedulers.io())
                .subscribe({}, {})
        )
    }

    /** Marks the page at [position] of chapter [chapterId] ([chapterIndex] in the catalog) with its first words [markDesc]. */
    fun addBookmark(chapterId: Int, position: Int, chapterIndex: Int, chapterTitle: String, markDesc: String) = writeBookmarks(
        "insert or replace into bookmark (bookId, chapterId, chapterPosition, indexPosition, chapterTitle, markDesc, createTime, userId) values (?, ?, ?, ?, ?, ?, ?, ?)",
        bookId, chapterId, position, chapterIndex, chapterTitle, markDesc, System.currentTimeMillis(), RepositoryProvider.userId()
    )

    /** Removes the marks of chapter [chapterId] at the page [positions]. */
    fun deleteBookmarks(chapterId: Int, positions: Set<Int>) = positions.forEach {
        writeBookmarks("delete from bookmark where bookId=? and userId=? and chapterPosition=? and chapterId=?", bookId, RepositoryProvider.userId(), it, chapterId)
    }

    fun deleteBookmark(id: Int) = writeBookmarks("delete from bookmark where id=?", id)

    /**
     * Keeps where reading stopped (chapter [chapterId] titled [chapterTitle], page [position],
     * [chapterIndex] in the catalog) in the book's library row, and records the read for the history
     * that the history push work sends.
     */
    fun saveReadProgress(chapterId: Int, chapterTitle: String, position: Int, chapterIndex: Int): Completable = Completable.fromAction {
        val database = bookmarkRepository.coreStore.dbStore.holder.database as AppDatabase
        val uid = RepositoryProvider.userId()
        val readTime = System.currentTimeMillis() / 1000
        database.runInTransaction {
            val db = database.openHelper.writableDatabase
            db.execSQL(
                "insert or ignore into library (bookId, chapterId, chapterPosition, indexPosition, chapterTitle, readTime, favorite, autoSubscribe, favTime, isGive, uid) values (?, 0, 0, 0, '', 0, 0, 0, 0, 0, ?)",
                arrayOf<Any>(bookId, uid)
            )
            db.execSQL(
                "update library set chapterId=?, chapterTitle=?, chapterPosition=?, indexPosition=?, readTime=? where bookId=? and uid=?",
                arrayOf<Any>(chapterId, chapterTitle, position, chapterIndex, readTime, bookId, uid)
            )
            db.execSQL("insert into history_op (bookId, chapterId, readTime, uid) values (?, ?, ?, ?)", arrayOf<Any>(bookId, chapterId, readTime, uid))
        }
    }

    /**
     * The book the last chapter leads on to (the end page's "continue" book): asked of the server
     * the first time it is looked at, and known from its answer on.
     */
    val linkedBook: BehaviorSubject<LinkedBook> by lazy {
        BehaviorSubject.create<LinkedBook>().also { subject ->
            disposables.add(
                bookmarkRepository.coreStore.networkStore.api.getBookDetailRelBookList(bookId)
                    .subscribeOn(Schedulers.io())
                    .subscribe({ subject.onNext(LinkedBook(it.relationBookId)) }, {})
            )
        }
    }

    class LinkedBook(val bookId: String?)

    /** What unlocking the locked chapter [chapterId] takes: v1/chapter2 answers it with its preview, the unlock hint and the balance. */
    fun unlockInfo(chapterId: Int): Single<com.elritix.data.network.model.ChapterDetailNewModel> =
        bookmarkRepository.coreStore.networkStore.api.getChapterDetailNew(bookId, chapterId, 0, 1).subscribeOn(Schedulers.io())

    /** The chapters whose content has loaded, by id. */
    val chapterContents: Map<Int, ChapterPage> get() = chapterCache.snapshot().filterValues { it.detail != null }

    fun requestChapterContent(chapterId: Int) = preloadChapter(chapterId, 1)
    val bookFreeInfo get() = freeInfoSubject
    val bookExtension get() = bookExtensionSubject
    val book get() = bookSubject
    /** The catalog once it has loaded. */
    val catalog: Observable<List<CatalogChapter>> get() = catalogSubject.filter { it.data != null }.map { it.data!! }
    /** The ids of the book's chapters kept for offline reading, again on each change. */
    val cachedIds: Observable<List<Int>> get() = bookDataRepository.getCachedChapterIds(bookId).toObservable()
    /** Whether the current chapter's end shows the rewarded ad (the fragment decides it). */
    var showChapterEndAd = false
    /** The user opens this book for the first time: it has no read history yet. */
    val isFirstRead: Boolean get() = bookSubject.value?.history == null

    /** Short messages the reader shows as a toast. */
    val toastEvent = PublishSubject.create<String>()
    /** Adding the book to the library failed (the library is full). */
    val libraryFull: Observable<Boolean> get() = bookshelfSubject.filter { !it }
    /** The id of a chapter requested again to be bought and shown, once it has loaded. */
    val chapterUnlocked = PublishSubject.create<Int>()
    /** The id of each chapter preloaded in the background. */
    val chapterPreload = PublishSubject.create<Int>()
    /** A rewarded ad was watched, so the chapter end ad is decided again. */
    val rewardAdEvent = PublishSubject.create<Unit>()
    /** A gift was sent from the reader. */
    val giftEvent = PublishSubject.create<Unit>()
    /** Chapters were unlocked, so the pages are drawn again. */
    val unlockEvent = PublishSubject.create<Unit>()

    /** Whether the user's VIP is active. */
    class VipFlag(val isVip: Boolean)

    /** The user's VIP state when observed. */
    val vipInfo: Observable<VipFlag> get() = Observable.fromCallable { VipFlag(isAdFree) }

    /** A user with active VIP sees no ads. */
    val isAdFree: Boolean get() = RepositoryProvider.vipInfo() != null || isVipActive

    /** The book is free (not a VIP book). */
    fun isFreeBook(): Boolean = getCurrentBook()?.bookVip == 0

    /** Leaving the reader asks to add the book to the library; the fragment clears it once asked. */
    var shouldPromptAddToLibrary = true

    /** The reading progress moved to [chapterId], page [position]. */
    fun updateReadProgress(chapterId: Int, position: Int) {
        currentChapterId = chapterId
        currentPosition = position
    }

    /** The chapters loaded so far, by id. */
    val chapters: LruCache<Int, ChapterPage> get() = chapterCache

    /** Fetches the bought chapters again (the user may have bought some elsewhere). */
    fun fetchBookState(): Single<Boolean> = getSubscribeIdsSingle()
}
