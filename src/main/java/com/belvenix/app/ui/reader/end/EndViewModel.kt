package com.belvenix.app.ui.reader.end

import androidx.lifecycle.ViewModel
import app.framework.common.ui.reader_group.DelegatingRunnable
import app.framework.common.ui.reader_group.JsonWriteHelper
import com.elritix.data.BookDataRepository
import com.elritix.data.DataComponent
import com.elritix.data.RecommendDataRepository
import group.deny.belvenix.injection.Injection
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.internal.functions.Functions
import io.reactivex.internal.observers.ConsumerSingleObserver
import io.reactivex.internal.operators.maybe.MaybeCallbackObserver
import io.reactivex.internal.operators.maybe.g
import io.reactivex.internal.operators.observable.l_2
import io.reactivex.internal.operators.observable.p_2
import io.reactivex.internal.operators.single.d_2
import app.model.EndPageBook

class EndViewModel(
	val bookId: Int,
	val bookRepo: BookDataRepository,
	val recommendRepository: RecommendDataRepository,
) : ViewModel() {
	val userSession: DataComponent = Injection.provideDataComponent()
	val disposables = CompositeDisposable()
	// The book, the rows' data and the recommendations keep their latest value: the loads start when the view model is
	// built, before the page subscribes, and a value that arrived first was lost.
	val bookSubject = io.reactivex.subjects.BehaviorSubject.create<app.model.Book>()
	val couponSubject = io.reactivex.subjects.BehaviorSubject.create<state.TypedState<List<EndPageBook>>>()
	val fixBookTrigger = JsonWriteHelper.createEventSubject<Any>("create(...)")
	val endPageTrigger = JsonWriteHelper.createEventSubject<Any>("create(...)")
	val recommendTrigger = JsonWriteHelper.createEventSubject<state.CostBookState>("create(...)")
	val couponTrigger = JsonWriteHelper.createEventSubject<state.CostBookState>("create(...)")
	val giftTrigger = JsonWriteHelper.createEventSubject<state.TypedState<app.model.ShareInfo>>("create(...)")
	val dedicatedTrigger = io.reactivex.subjects.BehaviorSubject.create<app.model.DedicatedData>()
	val lastPageTrigger = io.reactivex.subjects.BehaviorSubject.create<app.model.LastPageBookInfo>()

	/**
	 * Loading starts as soon as the view model is built; no separate call is needed.
	 */
	init {
		loadEndPageData()
	}

	/** Loads the end page again (retry after an error): earlier requests are dropped first. */
	fun reload() {
		disposables.clear()
		loadEndPageData()
	}

	fun loadEndPageData() {
		val repository = bookRepo
		val id = bookId
		val bookSingle = repository.fetchBook(id, false)
		val onBook = Function1Consumer(15) { book -> bookSubject.onNext(book as app.model.Book) }
		// Errors from fetchBook are dropped, so bookSubject keeps whatever state it already had.
		val onBookError = Function1Consumer(16) { _ -> }
		val bookObserver = ConsumerSingleObserver<Any?>(onBook, onBookError)
		bookSingle.subscribe(bookObserver)
		val composite = disposables
		// Every subscription goes into disposables, so clearing that one container stops all of
		// them, including requests still in flight.
		composite.add(bookObserver)
		val lastPageSingle = repository.getLastPageBookInfo(id)
		val onLastPage = Function1Consumer(13) { info -> lastPageTrigger.onNext(info as app.model.LastPageBookInfo) }
		composite.add(d_2(lastPageSingle, onLastPage, 1).subscribe())
		val dedicatedMaybe = repository.getDedicatedCouponInfo(id)
		val onDedicated = Function1Consumer(17) { data -> dedicatedTrigger.onNext(data as app.model.DedicatedData) }
		// The dedicated coupon data reaches dedicatedTrigger through this step, so the final
		// observer only needs no-op callbacks.
		val dedicatedSource = g(dedicatedMaybe, onDedicated, 1)
		val noOpConsumer = io.reactivex.internal.functions.Functions.emptyConsumer<Any?>()
		val errorConsumer = Functions.ERROR_CONSUMER
		val noOpAction = Functions.EMPTY_ACTION
		val dedicatedObserver = MaybeCallbackObserver<Any?>(noOpConsumer, errorConsumer, noOpAction)
		dedicatedSource.subscribe(dedicatedObserver)
		composite.add(dedicatedObserver)
		// Each end-page event starts a fresh fetch for bookId; the value sent on the trigger is
		// ignored.
		val endPageMapper = Function1Consumer(11) { _ -> recommendRepository.fetchEndPageBooks(bookId) }
		val endPage = endPageTrigger
		// The fetched books reach the page's recommend state (the chain was subscribed without a consumer, so they were dropped).
		composite.add(p_2(endPage, endPageMapper, 1).subscribe({ books -> couponSubject.onNext(state.TypedState(state.SuccessState, books as List<EndPageBook>)) },
			{ e -> couponSubject.onNext(state.TypedState(state.ErrorState2(JsonWriteHelper.getErrorCode(e, e), JsonWriteHelper.getErrorDesc("desc", e)), null)) }))
		// Books pushed through fixBookTrigger are collected here before the done action runs.
		val fixList = ArrayList<EndPageBook>()
		val onFixBook = Function1Consumer(14) { book -> fixList.add(book as EndPageBook) }
		val fixBook = fixBookTrigger
		val fixSource = l_2(fixBook, onFixBook, noOpConsumer, noOpAction)
		val onFixDone = DelegatingRunnable(3, this, fixList)
		composite.add(l_2(fixSource, noOpConsumer, noOpConsumer, onFixDone).subscribe())
		// Fired last, once the end-page chain is subscribed, so that chain receives this first
		// request.
		endPage.onNext(0)
	}

	/** Share requests: loading, then the book's ShareInfo or the error (the screen's giftTrigger). */
	val shareState get() = giftTrigger

	/** Results of following the author from the last page (the screen's recommendTrigger). */
	val voteLikeState get() = recommendTrigger

	/** Results of claiming the dedicated coupon prize (the screen's couponTrigger). */
	val prizeState get() = couponTrigger

	/**
	 * Asks for the share text of this book (share type 1, target the book id). LOADING goes out first
	 * so the screen can show its dialog; the result or the error follows on shareState.
	 */
	fun getShareInfo() {
		shareState.onNext(state.TypedState(state.LoadingState2, null))
		disposables.add(
			Injection.provideProfileRepository().getShareInfo(bookId, 1)
				.subscribe({ info -> ShareInfoSuccessHandler(this).invoke(info) },
					{ e -> ShareInfoErrorHandler(this).invoke(e) })
		)
	}

	/** Follows (follow 1) or unfollows (0) the author; success carries true, failure the error. */
	fun voteAuthor(authorId: Int, follow: Int) {
		disposables.add(
			userSession.followAuthor(authorId, follow)
				.subscribe({ _: Boolean -> voteLikeState.onNext(state.CostBookState(state.SuccessState, true)) },
					{ e: Throwable ->
						val code = JsonWriteHelper.getErrorCode(e, e)
						val desc = JsonWriteHelper.getErrorDesc("desc", e)
						voteLikeState.onNext(state.CostBookState(state.ErrorState2(code, desc), null))
					})
		)
	}

	/** Claims the prize of a dedicated-coupon event; success carries true, failure the error. */
	fun getDedicatedCouponPrize(eventId: Int, prizeId: Int) {
		disposables.add(
			bookRepo.getDedicatedCouponPrize(eventId, prizeId)
				.subscribe({ _: String -> prizeState.onNext(state.CostBookState(state.SuccessState, true)) },
					{ e: Throwable -> CouponPrizeErrorHandler(this).invoke(e) })
		)
	}
}
