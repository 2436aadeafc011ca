/*
 * A view model exposing a PageState and a Balance through BehaviorSubjects, which replay their
 * latest value to new subscribers, plus a mutable pageIndex that starts at 0.
 */
package com.norleren.comic.presentation.component.novelbetail

import com.qingmei2.rhine.base.viewmodel.BaseViewModel
import app.core.comic.domain.model.Balance
import app.core.comic.domain.repository.UserRepository
import app.core.comic.ui.base.PageState
import io.reactivex.subjects.BehaviorSubject

class ReWardViewModel(
    private val userRepo: UserRepository
) : BaseViewModel() {

    val pageStateSubject = BehaviorSubject.create<PageState>()
    val balanceSubject = BehaviorSubject.create<Balance>()

    var pageIndex = 0

    companion object {
        const val INITIAL_VALUE = 0
    }

}
