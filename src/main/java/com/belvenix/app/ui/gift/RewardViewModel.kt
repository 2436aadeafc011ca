/*
 * Loads one book's gift-page data into Rx subjects that the view subscribes to, and sends rewards
 * for that book. Construction starts the user, top-three, ticket-balance, reward-list and
 * gift-pack loads at once. Each result is pushed into its subject from doOnNext or doOnSuccess,
 * while subscribe ignores the value and swallows errors. BehaviorSubjects replay their latest
 * value to a late subscriber. PublishSubjects drop anything emitted before the view subscribes.
 * onCleared disposes every subscription the class started.
 */
package com.belvenix.app.ui.gift

import androidx.lifecycle.ViewModel
import com.elritix.data.BookDataRepository
import com.elritix.data.UserDataRepository as UserRepository
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import com.belvenix.app.ui.payment.ErrorFallbackAdapter
import state.CostBookState
import app.model.RewardItem

class RewardViewModel(
        private val bookId: Int,
        private val userRepo: UserRepository,
        private val bookRepo: BookDataRepository
) : ViewModel() {
    /** The gift page's view model for [bookId], opened from the page [source]. */
    constructor(bookId: Int, source: String) : this(
            bookId, group.deny.belvenix.injection.Injection.provideUserRepository(),
            group.deny.belvenix.injection.Injection.provideBookDataRepository())

    /**
     * Collects every subscription started here so that onCleared can dispose them all in one call;
     * clear() leaves the container usable afterwards.
     */
    private val disposables = CompositeDisposable()
    val userInfoSubject = BehaviorSubject.create<UserInfoDigest>()
    val topThreeSubject = PublishSubject.create<List<TopReward>>()
    val ticketBalanceSubject = PublishSubject.create<TicketBalance>()
    val giftPackSubject = PublishSubject.create<List<GiftPack>>()
    val rewardSubject = PublishSubject.create<RewardAction>()
    val rewardResultSubject = PublishSubject.create<Pair<Int, Int>>()
    val rewardErrorSubject = PublishSubject.create<CostBookState>()
    /** The gifts the dialog offers (kept for the view, which subscribes after loading started). */
    val rewardListSubject = BehaviorSubject.create<List<RewardItem>>()
    /** User info updates as the reward dialog watches them (the same stream as userInfoSubject). */
    val userInfoHub get() = userInfoSubject
    /** Ticket balance updates as the reward dialog watches them (ticketBalanceSubject). */
    val ticketHub get() = ticketBalanceSubject
    /**
     * These loads start during construction, so a result that reaches a PublishSubject before the
     * view subscribes is lost.
     */
    init {
        // The empty error handler swallows failures, so on an error userInfoSubject receives
        // nothing and keeps its last value, if it has one.
        disposables.add(userRepo.rxUser()
                .doOnNext { userInfoSubject.onNext(UserInfoDigest.createInstance(it)) }
                .subscribe({}, {}))
        disposables.add(bookRepo.rewardTopThree(bookId)
                .doOnSuccess { topThreeSubject.onNext(it) }
                .subscribe({}, {}))
        disposables.add(userRepo.getUserTicketBalance()
                .doOnSuccess { ticketBalanceSubject.onNext(it) }
                .subscribe({}, {}))
        disposables.add(bookRepo.getRewardList()
                .doOnSuccess { rewardListSubject.onNext(it) }
                .subscribe({}, {}))
        loadGiftPack()
    }
    override fun onCleared() {
        disposables.clear()
    }
    /**
     * Each call adds a new subscription, so calling it again reloads the gift packs without
     * cancelling a load that is still running.
     */
    fun loadGiftPack() {
        disposables.add(userRepo.getGiftPackList()
                .doOnError { giftPackSubject.onNext(emptyList()) }
                .doOnSuccess { list ->
                    giftPackSubject.onNext(list)
                }
                .subscribe({}, {}))

    }

    /**
     * Only bookId and rewardId go to the repository; count is passed through to the result, so
     * reward(7, 3) emits 7 to 3 on success.
     */
    fun reward(rewardId: Int, count: Int) {
        disposables.add(bookRepo.reward(bookId, rewardId)
                .doOnComplete {
                    rewardResultSubject.onNext(rewardId to count)
                }
                .doOnError {
                    // Turns the throwable into a CostBookState for subscribers of
                    // rewardErrorSubject, and reward ends without a result.
                    rewardErrorSubject.onNext(ErrorFallbackAdapter(0).apply(it))
                }
                .subscribe({}, {}))
    }
}
