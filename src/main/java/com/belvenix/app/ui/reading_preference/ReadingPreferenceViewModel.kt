/*
 * Loads the current user's reading preferences and publishes each step on preferenceSubject as a
 * CostBookState: loading first, then the preferences or an error built from the failure. A load
 * starts at construction and again on every loadPreferences call, and each subscription is kept in
 * disposables.
 */
package com.belvenix.app.ui.reading_preference

import androidx.lifecycle.ViewModel
import app.framework.common.ui.reader_group.JsonWriteHelper
import com.belvenix.app.ui.ranking.LambdaConsumer
import com.elritix.data.preference.PreferenceDataRepository
import group.deny.belvenix.injection.Injection
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.internal.operators.single.d_2
import state.CostBookState
import state.ErrorState2
import state.LoadingState2
import state.SuccessState

class ReadingPreferenceViewModel(
    val repo: PreferenceDataRepository
) : ViewModel() {

    val disposables = CompositeDisposable()
    val userRepository = Injection.provideUserRepository()

    /**
     * Being a PublishSubject, it hands each state only to observers already subscribed when the
     * state is emitted, and it replays nothing.
     */
    val preferenceSubject: io.reactivex.subjects.PublishSubject<CostBookState> = JsonWriteHelper.createEventSubject("create(...)")

    init {
        getUserReadingPreferences()
    }

    fun getUserReadingPreferences() {
        // Loading goes out before the request starts, so observers can show progress.
        preferenceSubject.onNext(CostBookState(LoadingState2, null))

        val readingPrefers = repo.getUserReadingPrefers(userRepository.getUserId())
        val onPrefers = { prefers: Any? ->
            preferenceSubject.onNext(CostBookState(SuccessState, prefers))
        }
        // The failure arrives untyped and is cast to Throwable. Its code and description fill the
        // ErrorState2, which carries no data.
        val onError = { error: Any? ->
            val throwable = error as Throwable
            preferenceSubject.onNext(
                CostBookState(
                    ErrorState2(
                        JsonWriteHelper.errorCodeOf(throwable, "it", throwable),
                        JsonWriteHelper.getErrorDescription("desc", throwable)
                    ), null
                )
            )
        }
        // Each call adds its own subscription to disposables.
        disposables.add(
            d_2(d_2(readingPrefers, LambdaConsumer(16, onPrefers), 1), LambdaConsumer(17, onError), 0).subscribe()
        )
    }

    /** Reloads the preferences (the retry button's name for [getUserReadingPreferences]). */
    fun loadPreferences() = getUserReadingPreferences()
}
