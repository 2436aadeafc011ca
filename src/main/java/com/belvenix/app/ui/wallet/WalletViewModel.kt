/*
 * Holds the wallet screen's reactive state in three subjects created at construction. Each subject
 * is wired to a subscription kept in one CompositeDisposable. The user and history subjects are
 * fed by repository streams. Values pushed into the balance subject are filtered, throttled and
 * turned into a repository.getUserInfo call. onCleared tears all of these down together.
 */
package com.belvenix.app.ui.wallet

import androidx.lifecycle.ViewModel
import app.framework.common.ui.reader_group.JsonWriteHelper
import com.elritix.data.UserRepository
import group.deny.belvenix.injection.Injection
import io.reactivex.internal.functions.Functions
import io.reactivex.internal.operators.flowable.o_2
import io.reactivex.internal.operators.observable.n0_2
import io.reactivex.internal.operators.observable.q_2
import java.util.concurrent.TimeUnit
import app.model.User
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

class WalletViewModel(val repository: UserRepository) : ViewModel() {

    /**
     * Must stay declared above the subjects, because Kotlin runs property initializers in order
     * and each subject's apply block adds to this container.
     */
    val disposables = io.reactivex.disposables.CompositeDisposable()

    val userInfoSubject = JsonWriteHelper.createSubject("create(...)").apply {
        disposables.add(o_2(repository.rxUser(), { onNext(it) }, Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION).subscribe())
    }

    // Balance actions refresh the user info only while Injection.j() is positive.
    val balanceSubject = JsonWriteHelper.createSubjectVariant("create(...)").apply {
        // Within any 300 ms window only the first value that passes the filter starts getUserInfo,
        // so rapid repeated taps cause one reload.
        disposables.add(
            q_2(
                n0_2(this, { _: Any -> Injection.j() > 0 }, 1)
                    .throttleFirst(300L, TimeUnit.MILLISECONDS),
                { _: Any ->
                    io.reactivex.internal.operators.completable.c_2(
                        io.reactivex.internal.operators.completable.c_2(repository.getUserInfo(), 2),
                        3
                    )
                }
            ).subscribe())
    }

    val historySubject = JsonWriteHelper.createSubject("create(...)").apply {
        disposables.add(
            o_2(repository.listUserHistory(), { onNext(it) }, Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION)
                .subscribe())
    }

    override fun onCleared() {
        // Disposes every subscription added above, so the repository streams stop delivering once
        // the screen's owner is gone.
        disposables.clear()
    }

    // What the wallet screen reads, under its names: the signed-in user's balances, and the
    // refresh requests (a value re-reads the user while signed in).
    val user: Observable<User> get() = userInfoSubject.ofType(User::class.java)
    val refresh: PublishSubject<Any> get() = balanceSubject
}
