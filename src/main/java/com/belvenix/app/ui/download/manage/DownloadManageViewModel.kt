package com.belvenix.app.ui.download.manage

import androidx.lifecycle.ViewModel
import app.framework.common.ui.reader_group.SubjectFactory
import com.belvenix.app.ui.download.DownloadTask
import app.model.Download
import app.model.Recommend
import com.elritix.data.BookDataRepository
import com.elritix.data.BookDownload
import com.elritix.data.RecommendDataRepository
import group.deny.belvenix.injection.Injection
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.internal.functions.Functions
import io.reactivex.internal.operators.flowable.i0_2
import io.reactivex.internal.operators.flowable.o_2
import rf.AppSchedulers

/**
 * Download list screen state. bookType is compared with each book's isSerial to split the shared
 * download list by type.
 */
class DownloadManageViewModel(val bookType: Int) : ViewModel() {
    @JvmField
    val disposables = CompositeDisposable()

    val repository: BookDataRepository = Injection.provideBookRepository()

    val chaptersSubject = SubjectFactory.newEventSubject("create(...)")

    // Keeps the latest list: the first one can arrive before the screen subscribes.
    val loadingSubject = io.reactivex.subjects.BehaviorSubject.create<List<Download>>()

    val errorSubject: io.reactivex.Observable<Recommend> = chaptersSubject.ofType(Recommend::class.java)

    val progressSubject = SubjectFactory.newStateSubject("create(...)")

    val isFirstLoad = SubjectFactory.create<Int>("create(...)")

    /**
     * Emits once a deleteBooks call finished: DownloadTask (type 1) sends true on progressSubject
     * when the cached books are gone.
     */
    val deleteResultSubject: io.reactivex.Observable<Boolean>
        get() = progressSubject.ofType(Boolean::class.javaObjectType)

    init {
        val recommendRepository: RecommendDataRepository = Injection.provideRecommendRepository()
        // The download list subscription is set up before the recommendation request, and both are
        // added to one CompositeDisposable that onCleared releases.
        observerDownloadList()
        val subscribe = o_2(
            recommendRepository.getRecommendWithCache("download_chapter_list", null, null),
            { recommend -> chaptersSubject.onNext(recommend) },
            Functions.ON_ERROR_MISSING,
            Functions.EMPTY_ACTION
        ).subscribe()
        disposables.add(subscribe)
    }

    fun observerDownloadList() {
        val download = o_2(
            i0_2(
                repository.rxDownloadList(),
                { list: List<BookDownload> -> list.map { book -> ManageBooks(book) } },
                1
            ),
            io.reactivex.functions.Consumer<List<ManageBooks>> { manageBooks ->
                // The full list is mapped once, then filtered per emission, so every update
                // replaces the screen's rows with only the matching books.
                val books = manageBooks.filter { it.book.isSerial == bookType }
                // 有下载内容，则取消loading
                if (books.isNotEmpty()) {
                    // With rows to show the list goes back to its top; an empty match still
                    // sends the empty list, which shows the recommendations.
                    isFirstLoad.onNext(0)
                }
                loadingSubject.onNext(books.map { it.book })
            },
            Functions.ON_ERROR_MISSING,
            Functions.EMPTY_ACTION
        ).subscribe()
        disposables.add(download)
    }

    public override fun onCleared() {
        disposables.clear()
    }

    fun deleteBooks(bookIds: Set<Int>) {
        val disposable = io.reactivex.internal.operators.completable.c_2(
            { repository.rxDeleteCachedBooks(bookIds.toIntArray()) },
            1
        ).h(AppSchedulers.mainThread)
            .c(DownloadTask(this, 1))
            .subscribe()
        disposables.add(disposable)
    }
}
