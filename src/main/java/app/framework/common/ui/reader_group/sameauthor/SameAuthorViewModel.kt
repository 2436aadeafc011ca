/*
 * Fetches the author's other books from the search repository, wraps them in a success
 * CostBookState, and pushes each state into a subject that bookList filters for the page. Loading
 * starts at construction and repeats on each getOtherBooks or loadSameAuthorBooks call. Every
 * subscription is held in disposables until onCleared disposes them.
 */
package app.framework.common.ui.reader_group.sameauthor

import androidx.lifecycle.ViewModel
import app.framework.common.ui.reader_group.JsonWriteHelper
import com.elritix.data.search.SearchDataRepository
import io.reactivex.internal.operators.single.e_2
import io.reactivex.internal.operators.single.h_2
import io.reactivex.internal.operators.single.d_2
import app.state.CostBookState
import state.SuccessState
import app.sdk.setup.SdkSetupTask

class SameAuthorViewModel(
    val searchRepo: SearchDataRepository,
    val bookId: Int,
    val authorId: Int
) : ViewModel() {

    val disposables = io.reactivex.disposables.CompositeDisposable()
    val subject = JsonWriteHelper.createSubject("create(...)")

    override fun onCleared() {
        disposables.dispose()
    }

    /**
     * Each call adds a new subscription and disposes none of the earlier ones.
     */
    fun getOtherBooks() {
        val source = searchRepo.getAuthorOtherBook(bookId, authorId)
        // the repository's search books as the page's adapter reads them (app.book.model.SearchBook)
        val mapper = ActiveItemClickListener(1) { books: Any? ->
            CostBookState(SuccessState, (books as List<*>?)?.mapNotNull(com.belvenix.app.ui.home.tag.TagBookPage::searchBookOf))
        }
        val mapped = e_2(source, mapper, 2)
        val fallback = SdkSetupTask(4)
        val guarded = h_2(mapped, fallback, null)
        // A null state would throw on the !! before reaching the subject.
        val consumer = ActiveItemClickListener(2) { state: Any? -> subject.onNext(state!!) }
        val disposable = d_2(guarded, consumer, 1).subscribe()
        disposables.add(disposable)
    }

    /**
     * Kotlin runs initializers in declaration order, so this block must stay below disposables and
     * subject, which getOtherBooks uses.
     */
    init {
        getOtherBooks()
    }

    // The names the same-author page uses.
    val bookList: io.reactivex.Observable<CostBookState> get() = subject.ofType(CostBookState::class.java)

    fun loadSameAuthorBooks() {
        getOtherBooks()
    }

    /** The author's other books come in one list, so there is no page position to reset. */
    fun resetPageHelper() {
    }
}
