package com.belvenix.app.ui.settings

import app.framework.common.ui.reader_group.JsonWriteHelper
import com.elritix.data.AuthDataRepository
import com.elritix.data.SystemDataRepository
import group.deny.belvenix.injection.Injection
import io.reactivex.disposables.a_2
import io.reactivex.subjects.c_2
import state.CostBookState

class SettingViewModel(
    val repo: SystemDataRepository,
    val repository1: AuthDataRepository
) : androidx.lifecycle.ViewModel() {
    val loginStateSubject: c_2<Any> = JsonWriteHelper.createSubject("create(...)")
    val resultSubject: c_2<CostBookState> = JsonWriteHelper.createEventSubject("create(...)")
    val logoutSubject: c_2<Any> = JsonWriteHelper.createSubject("create(...)")
    /**
     * Subscriptions started from the settings screens are added here, so they share this view
     * model's lifetime.
     */
    val disposables = a_2()

    public override fun onCleared() {
        disposables.clear()
    }

    /**
     * True only for a positive user id; zero or negative ids count as signed out.
     */
    fun hasData(): Boolean {
        return Injection.currentUserId() > 0
    }
}
