package com.belvenix.app.ui.library

import androidx.lifecycle.ViewModel
import app.framework.common.ui.reader_group.payment.FolderRenameTask
import com.elritix.data.BenefitsDataRepository
import com.elritix.data.BookDataRepository
import com.elritix.data.RecommendDataRepository
import com.elritix.data.SystemDataRepository
import dmw.mangacat.app.R
import group.deny.app.util.ToastUtils
import group.deny.belvenix.injection.Injection
import io.reactivex.Completable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import app.model.Book
import app.model.Recommend
import app.model.ActOperationList
import app.model.ExtendBookShelf

/**
 * Holds the bookshelf, download-state and menu-click streams; every subscription goes into
 * disposables and is disposed in onCleared.
 */
class LibraryViewModel(val bookRepository: BookDataRepository, val recommendRepository: RecommendDataRepository, val systemRepository: SystemDataRepository, private val benefitsRepository: BenefitsDataRepository) : ViewModel() {

    private val disposables = CompositeDisposable()

    val bookshelfSubject = io.reactivex.subjects.BehaviorSubject.create<List<ExtendBookShelf>>()
    val downloadSubject = io.reactivex.subjects.PublishSubject.create<DownloadEpisodeBookEntity>()
    private val actionSubject = io.reactivex.subjects.PublishSubject.create<Boolean>()
    private val operationSubject = io.reactivex.subjects.PublishSubject.create<Unit>()
    private val selectSubject = io.reactivex.subjects.PublishSubject.create<Book>()
    private val deleteSubject = io.reactivex.subjects.PublishSubject.create<Boolean>()
    private val refreshSubject = io.reactivex.subjects.PublishSubject.create<Book>()
    val userManager = Injection.provideBookShelfRepository()
    /** The shelf repository, under the name the folder rename task calls it by. */
    val repository get() = userManager
    private var retryCount = 0

    val selectedBookIds = HashSet<Int>()
    val downloadStates = HashMap<Int, Int>()
    /** The shelf's books by folder name ("" is the shelf itself), as the folder tasks read them; set at each shelf load. */
    val folderItems = HashMap<String, List<ExtendBookShelf>>()
    val activityResultSubject = io.reactivex.subjects.PublishSubject.create<IndexActivityResultItem>()
    val menuClickSubject = io.reactivex.subjects.PublishSubject.create<Any>()
    var currentBook: Recommend? = null
    val loadErrorSubject = io.reactivex.subjects.PublishSubject.create<Int>()
    val toastSubject = io.reactivex.subjects.PublishSubject.create<Int>()

    private val stateSubject = io.reactivex.subjects.PublishSubject.create<Int>()
    val pendingBooks = mutableListOf<Book>()
    private var pageSize = 10

    init {
        // The bookshelf is loaded only after this request succeeds or fails, so the other two observers are
        // set up before any shelf data arrives.
        requestActOperation()
        observeClickMenuItemAction()
        observerDownloadList()
    }
    override fun onCleared() {
        disposables.dispose()
    }
    fun removeBooks(bookIds: Set<Int>, removeCache: Boolean) {
        // Removal runs on the io scheduler, and the shelf is reloaded only after it completes, so
        // the reload reflects the removed books.
        disposables.add(Completable.fromCallable {
            userManager.removeBooks(bookIds, removeCache)
        }.subscribeOn(Schedulers.io()).doOnComplete { requestBookshelf(); deleteResultSubject.onNext(true) }.subscribe())
    }

    private fun observerDownloadList() {
        disposables.add(
                bookRepository.rxDownloadList().flatMapIterable { it }.map { DownloadEpisodeBookEntity(it.download) }
                        .doOnNext {
                            // Only these six states are recorded; any other state value leaves
                            // downloadStates untouched and is not forwarded.
                            when (it.state) {
                                DownloadEpisodeBookEntity.DownloadEpisodeState.DOWNLOAD_STATE_FAILED.state,
                                DownloadEpisodeBookEntity.DownloadEpisodeState.DOWNLOAD_STATE_FINISHED.state,
                                DownloadEpisodeBookEntity.DownloadEpisodeState.DOWNLOAD_STATE_FINISHED_FAILED.state,
                                DownloadEpisodeBookEntity.DownloadEpisodeState.DOWNLOAD_STATE_WAITING.state,
                                DownloadEpisodeBookEntity.DownloadEpisodeState.DOWNLOAD_STATE_STOPPED.state,
                                DownloadEpisodeBookEntity.DownloadEpisodeState.DOWNLOAD_STATE_DOWNLOADING.state -> {
                                    // The map keeps the latest state per book id and is written
                                    // before emitting, so a subscriber reading it sees the new
                                    // state.
                                    downloadStates[it.bookId] = it.state
                                    downloadSubject.onNext(it)
                                }
                            }
                        }.subscribe()
        )
    }

    private fun observeClickMenuItemAction() {
        disposables.add(menuClickSubject
            .throttleFirst(1, TimeUnit.MILLISECONDS)
                .doOnNext {
                    // A Book that has an update is sent for refresh, any other Book for selection;
                    // a non-Book click only signals the operation stream.
                    if (it is Book) {
                        if (it.isUpdate) {
                            refreshSubject.onNext(it)
                        } else {
                            selectSubject.onNext(it)
                        }
                        // Reads selectedBookIds after the select or refresh emission, so this
                        // reflects the set at that moment rather than the clicked book alone.
                        actionSubject.onNext(!selectedBookIds.isEmpty())
                    } else {
                        operationSubject.onNext(Unit)
                    }
                }.subscribe())
    }

    private fun requestActOperation() {
        // On failure a toast resource id is emitted and the bookshelf is still requested.
        disposables.add(benefitsRepository.requestActOperation(18)
                .subscribe({
                    requestBookshelf()
                }, {
                    toastSubject.onNext(R.string.recommend_network_error)
                    requestBookshelf()
                }))
    }

    private fun requestBookshelf() {
        // Each call adds another subscription, so repeated reloads keep earlier ones alive until
        // onCleared.
        disposables.add(userManager.bookShelfAll
                .doOnNext {
                    folderItems.clear()
                    folderItems.putAll((it + it.flatMap { item -> item.list }).filter { item -> item.bookShelf.bookId > 0 }.groupBy { item -> item.bookShelf.folderName })
                    bookshelfSubject.onNext(shown(it))
                }
                .subscribe())
    }

    /** Shows the shelf again, in the current sort and filter. */
    fun refresh() = requestBookshelf()

    /**
     * The shelf's [books] as shown: sort 11 puts the last read first, 12 the last updated first, any
     * other keeps the shelf's own order; filter 1 keeps the books updated today (update time in seconds).
     */
    private fun shown(books: List<ExtendBookShelf>) = when (sortType) {
        11 -> books.sortedByDescending { it.readTime }
        12 -> books.sortedByDescending { it.bookShelf.bookUpdate }
        else -> books
    }.filter { currentFilter != 1 || ToastUtils.isToday(it.bookShelf.bookUpdate * 1000) }

    /** Clears the update marks of the shelf's books, then shows the shelf again and reports it. */
    fun removeMarks() {
        disposables.add(Completable.fromCallable {
            userManager.removeUpdateMarks()
        }.subscribeOn(Schedulers.io()).subscribe {
            requestBookshelf()
            removeUpdateMarkSubject.onNext(true)
        })
    }

    /** A message for the user (shown as a toast). */
    val warningSubject = io.reactivex.subjects.PublishSubject.create<String>()
    /** Sent after a menu action (delete, sort, filter) is done, so the menu goes back to normal. */
    val clickMenuItemSubject = io.reactivex.subjects.PublishSubject.create<Unit>()
    /** Whether the books given to deleteBooks were removed. */
    val deleteResultSubject = io.reactivex.subjects.PublishSubject.create<Boolean>()
    /** Whether a folder rename went through. */
    val renameResultSubject = io.reactivex.subjects.PublishSubject.create<Boolean>()
    /** The block of recommended books to offer in the recommend dialog. */
    val recommendDialogSubject = io.reactivex.subjects.PublishSubject.create<Recommend>()
    /** The banner items above the shelf; the latest is replayed. */
    val recommendListSubject = io.reactivex.subjects.BehaviorSubject.create<List<LibraryItem>>()
    /** The operations (banners) of the shelf page; the latest is replayed. */
    val actOperationSubject = io.reactivex.subjects.BehaviorSubject.create<ActOperationList>()
    /** The name of the folder on show. */
    val folderNameSubject = io.reactivex.subjects.BehaviorSubject.create<String>()
    /** Sent when the update marks were removed. */
    val removeUpdateMarkSubject = io.reactivex.subjects.PublishSubject.create<Boolean>()
    /** The ids of books that were added to the library from the recommend dialog. */
    val bookIds = io.reactivex.subjects.PublishSubject.create<List<Int>>()
    /** Sent when the library is full and no more books can be added. */
    val libraryFull = io.reactivex.subjects.PublishSubject.create<Boolean>()
    /** The banner items tapped, for the screen to open. */
    val bannerClickSubject = io.reactivex.subjects.PublishSubject.create<Any>()

    /** Bare signals from the screen (see emitViewModelFlag). */
    val flow = kotlinx.coroutines.flow.MutableSharedFlow<Int>()

    /** The recommend block stored for the dialog; requestRecommendDialogBooks sends it. */
    var recommendDialog: Recommend? = null
    /** The folder on show: 0 is the shelf itself. */
    var currentFolderId = 0
    /** The shelf's sort order: 10 is the user's own order (the one dragging changes). */
    var sortType = 10
    val currentSort get() = sortType
    /** The shelf's filter: 0 all books, 1 the books updated today. */
    var currentFilter = 0

    class Factory : androidx.lifecycle.ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = LibraryViewModel(
            Injection.provideBookDataRepository(),
            Injection.provideRecommendRepository(),
            Injection.provideSystemRepository(),
            Injection.provideBenefitsRepository()
        ) as T
    }

    /** Sends the stored recommend block, if there is one, to the recommend dialog. */
    fun requestRecommendDialogBooks(context: android.content.Context) {
        recommendDialog?.let { recommendDialogSubject.onNext(it) }
    }

    fun clickBanner(data: Any?) {
        if (data != null) {
            bannerClickSubject.onNext(data)
        }
    }

    /** Removes the books (and their cached chapters) from the shelf, then reports the result. */
    fun deleteBooks(books: List<ExtendBookShelf>) {
        val ids = books.map { it.bookShelf.bookId }.toSet()
        disposables.add(Completable.fromCallable {
            userManager.removeBooks(ids, true)
        }.subscribeOn(Schedulers.io()).subscribe({
            deleteResultSubject.onNext(true)
            requestBookshelf()
        }, {
            deleteResultSubject.onNext(false)
        }))
    }

    /** Renames the shelf folder [oldName] to [newName], then shows the folder's new name and the shelf again. */
    fun renameFolder(oldName: String, newName: String) {
        disposables.add(Completable.fromRunnable(FolderRenameTask(this, oldName, newName, 1)).subscribeOn(Schedulers.io()).subscribe {
            folderNameSubject.onNext(newName)
            renameResultSubject.onNext(true)
            requestBookshelf()
        })
    }

    /** Takes the book out of its folder, back onto the shelf itself. */
    fun removeFromFolder(book: ExtendBookShelf) {
        disposables.add(Completable.fromCallable {
            userManager.moveToFolder(setOf(book.bookShelf.bookId), false)
        }.subscribeOn(Schedulers.io()).doOnComplete { requestBookshelf() }.subscribe())
    }
}
