/*
 * Loads the user's VIP details and reacts to refresh requests for the VIP screen. On construction
 * it subscribes once to the repository's VIP detail stream. It also subscribes to updateSubject,
 * throttled so that at most one emission per 250 ms passes. Each stream is handed to a consumer
 * built around this view model. Both subscriptions live in one CompositeDisposable, which
 * onCleared clears.
 */
package com.belvenix.app.ui.mine

import androidx.lifecycle.ViewModel
import app.framework.common.ui.reader_group.JsonWriteHelper
import com.elritix.data.UserRepository
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.internal.functions.Functions
import io.reactivex.internal.operators.flowable.o_2
import io.reactivex.internal.operators.observable.q_2
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit

class VipInfoViewModel(val repo: UserRepository) : ViewModel() {
    /**
     * Holds every subscription made in init so that onCleared can end them together.
     */
    private val disposables: CompositeDisposable = CompositeDisposable()
    val requestSubject: PublishSubject<Any> = JsonWriteHelper.createSubject("create(...)")
    val updateSubject: PublishSubject<Any> = JsonWriteHelper.createSubjectVariant("create(...)")
    /** Whether the user's VIP membership is open (the reader shows its SVIP badge); follows the VIP details. */
    val svipState = kotlinx.coroutines.flow.MutableStateFlow(false)

    init {
        disposables.add(
            o_2(
                repo.getUserVIPDetailInfo(), Function1Consumer(4, RequestActionDisposable(this)), Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION
            ).subscribe()
        )
        // throttleFirst lets the first event through and drops others for 250 ms. Refresh events
        // at 0, 100 and 300 ms therefore pass only the ones at 0 and 300 ms.
        disposables.add(
            q_2(
                updateSubject.throttleFirst(250L, TimeUnit.MILLISECONDS), Function1Consumer(
                    3, UpdateActionDisposable(this)
                )
            ).subscribe()
        )
    }

    /**
     * clear disposes both subscriptions, so no consumer touches this view model after the screen
     * is gone.
     */
    override fun onCleared() {
        disposables.clear()
    }

    /** onNext asks for the VIP details to be reloaded (the update stream above). */
    val refreshEvent: io.reactivex.subjects.Subject<Any> get() = updateSubject
}
