/*
 * Holds the repositories and the event subject reached by PreferenceFragment, its click listener
 * and the save listeners, and it empties its disposable container when cleared.
 */
package com.belvenix.app.ui.preference

import androidx.lifecycle.ViewModel
import group.deny.belvenix.injection.Injection
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import state.CostBookState

class PreferenceViewModel : ViewModel() {
    private val disposables = CompositeDisposable()
    /**
     * userRepository comes from systemRepository and settingsRepository from userRepository, and
     * callers use them by these field names.
     */
    internal val userRepository = Injection.systemRepository()
    internal val settingsRepository = Injection.userRepository()
    internal val preferenceRepository = Injection.preferenceRepository()
    /**
     * A PublishSubject delivers only events emitted after a subscriber attaches.
     */
    internal val eventSubject = PublishSubject.create<CostBookState>()

    override fun onCleared() {
        disposables.clear()
    }
}
