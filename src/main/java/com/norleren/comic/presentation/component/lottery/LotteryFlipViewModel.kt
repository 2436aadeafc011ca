/*
 * A view model holding two ResourceSubject holders, one for a LotteryResult and one for a message
 * string, with a UserRepository given at construction.
 */
package com.norleren.comic.presentation.component.lottery

import com.qingmei2.rhine.base.viewmodel.BaseViewModel
import app.core.comic.domain.model.LotteryResult
import app.core.comic.domain.repository.UserRepository
import app.core.comic.ui.base.ResourceSubject

class LotteryFlipViewModel(
    private val mUserRepository: UserRepository
) : BaseViewModel() {

    val lotteryResultState: ResourceSubject<LotteryResult> = ResourceSubject()
    val lotteryMessageState: ResourceSubject<String> = ResourceSubject()

    companion object {
        const val INITIAL_VALUE = 0
    }
}
