package com.belvenix.app.ui.gift.giftwall

import androidx.lifecycle.ViewModel
import app.framework.common.ui.reader_group.JsonWriteHelper
import com.belvenix.app.ui.genre.more.Function1Adapter
import com.elritix.data.BookDataRepository
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.internal.functions.Functions
import io.reactivex.internal.operators.completable.e_2
import io.reactivex.internal.operators.maybe.MaybeCallbackObserver
import io.reactivex.subjects.PublishSubject
import app.model.BookReward
import com.belvenix.app.ui.payment.log.PageState

/**
 * Requests the reward list for one book and passes results and errors to subscribers through two
 * separate subjects.
 */
class GiftWallViewModel(private val bookId: Int, private val bookRepository: BookDataRepository) : ViewModel() {

    private val disposables = CompositeDisposable()

    val rewardSubject: io.reactivex.subjects.BehaviorSubject<PageState> = io.reactivex.subjects.BehaviorSubject.create()
    val errorSubject: io.reactivex.subjects.BehaviorSubject<List<BookReward>> = io.reactivex.subjects.BehaviorSubject.create()

    init {
        // The first page is requested as soon as the view model is created, so the screen never
        // has to ask for it; both subjects keep their last value for the screen, which subscribes after.
        requestBookRewardList(0)
    }

    override fun onCleared() {
        // Disposing here stops pending requests from pushing into the subjects after the screen is
        // gone.
        disposables.clear()
    }

    /**
     * Each call adds a new subscription without cancelling the previous one, so repeated reloads
     * can all deliver results.
     */
    fun requestBookRewardList(page: Int) {
        val bookReward = bookRepository.getBookRewardList(bookId, page)
        val onEvent = { reward: Any -> rewardSubject.onNext(if ((reward as List<*>).isEmpty()) PageState.EMPTY else PageState.COMPLETE) }
        val observer = MaybeCallbackObserver<Any>(
            Function1Adapter(19) { reward: Any -> errorSubject.onNext(reward as List<BookReward>) },
            Function1Adapter(20) { _: Throwable -> rewardSubject.onNext(PageState.ERROR) },
            Functions.EMPTY_ACTION
        )
        // subscribes the observer wrapped with the first handler
        bookReward.subscribe(e_2(observer, onEvent, 1))
        // The observer is tracked so onCleared can dispose it.
        disposables.add(observer)
    }

    /**
     * The screen's name for requestBookRewardList: 0 reloads from the start, another value (the
     * load-more listener passes the number of rows listed) asks for the rewards after that position.
     */
    fun loadRewardList(page: Int) {
        requestBookRewardList(page)
    }
}
