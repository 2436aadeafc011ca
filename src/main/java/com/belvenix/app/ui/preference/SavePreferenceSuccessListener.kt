/*
 * Acts as the success callback of a preference save: it emits a success state on the view model's
 * subject, then caches the chosen items locally only when no user is logged in.
 */
package com.belvenix.app.ui.preference

import app.model.Message
import prefer.PrefersItem
import group.deny.belvenix.injection.Injection
import state.CostBookState
import state.SuccessState

internal class SavePreferenceSuccessListener(private val viewModel: PreferenceViewModel,
                                             private val select: List<PrefersItem>) : (Message) -> Unit {
    override fun invoke(message: Message) {
        viewModel.eventSubject.onNext(CostBookState(SuccessState, true))
        val isLoggedIn = Injection.isLoggedIn()
        // Logged-in users skip the local cache, and the select list is cached exactly as it was
        // given.
        if (!isLoggedIn) viewModel.preferenceRepository.cachePrefersList(select)
    }
}
