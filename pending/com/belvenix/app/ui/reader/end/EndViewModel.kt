package com.belvenix.app.ui.reader.end

import androidx.lifecycle.ViewModel
import app.framework.common.ui.reader_group.DelegatingRunnable
import app.framework.common.ui.reader_group.JsonWriteHelper
import com.elritix.data.BookDataRepository
import com.elritix.data.DataComponent
import com.elritix.data.RecommendDataRepository
import group.deny.belvenix.injection.Injection
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.internal.functions.b_2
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
	val bookSubject = JsonWriteHelper.createStateSubject("create(...)")
	val couponSubject = JsonWriteHelper.createStateSubject("create(...)")
	val fixBookTrigger = JsonWriteHelper.createEventSubject("create(...)")
	val endPageTrigger = JsonWriteHelper.createEventSubject("create(...)")
	val recommendTrigger = JsonWriteHelper.createEventSubject("create(...)")
	val couponTrigger = JsonWriteHelper.createEventSubject("create(...)")
	val giftTrigger = JsonWriteHelper.createEventSubject("create(...)")
	val dedicatedTrigger = JsonWriteHelper.createEventSubject("create(...)")
	val lastPageTrigger = JsonWriteHelper.createEventSubject("create(...)")

	/**
	 * Loading starts as soon as the view model is built; no separate call is needed.
	 */
	init {
		loadEndPageData()
	}

	fun loadEndPageData() {
		val repository = bookRepo
		val id = bookId
		val bookSingle = repository.fetchBook(id, false)
		val onBook = Function1Consumer(15) { book -> bookSubject.onNext(book) }
		// Errors from fetchBook are dropped, so bookSubject keeps whatever state it already had.
		val onBookError = Function1Consumer(16) { _ -> }
		val bookObserver = ConsumerSingleObserver<Any?>(onBook, onBookError)
		bookSingle.subscribe(bookObserver)
		val composite = disposables
		// Every subscription goes into disposables, so clearing that one container stops all of
		// them, including requests still in flight.
		composite.b(bookObserver)
		val lastPageSingle = repository.getLastPageBookInfo(id)
		val onLastPage = Function1Consumer(13) { info -> lastPageTrigger.onNext(info) }
		composite.b(d_2(lastPageSingle, onLastPage, 1).e())
		val dedicatedMaybe = repository.getDedicatedCouponInfo(id)
		val onDedicated = Function1Consumer(17) { data -> dedicatedTrigger.onNext(data) }
		// The dedicated coupon data reaches dedicatedTrigger through this step, so the final
		// observer only needs no-op callbacks.
		val dedicatedSource = g(dedicatedMaybe, onDedicated, 1)
		val noOpConsumer = b_2.d
		val errorConsumer = b_2.e
		val noOpAction = b_2.c
		val dedicatedObserver = MaybeCallbackObserver<Any?>(noOpConsumer, errorConsumer, noOpAction)
		dedicatedSource.subscribe(dedicatedObserver)
		composite.b(dedicatedObserver)
		// Each end-page event starts a fresh fetch for bookId; the value sent on the trigger is
		// ignored.
		val endPageMapper = Function1Consumer(11) { _ -> recommendRepository.fetchEndPageBooks(bookId) }
		val endPage = endPageTrigger
		composite.b(p_2(endPage, endPageMapper, 1).c())
		// Books pushed through fixBookTrigger are collected here before the done action runs.
		val fixList = ArrayList<EndPageBook>()
		val onFixBook = Function1Consumer(14) { book -> fixList.add(book as EndPageBook) }
		val fixBook = fixBookTrigger
		val fixSource = l_2(fixBook, onFixBook, noOpConsumer, noOpAction)
		val onFixDone = DelegatingRunnable(3, this, fixList)
		composite.b(l_2(fixSource, noOpConsumer, noOpConsumer, onFixDone).c())
		// Fired last, once the end-page chain is subscribed, so that chain receives this first
		// request.
		endPage.onNext(0)
	}
}
