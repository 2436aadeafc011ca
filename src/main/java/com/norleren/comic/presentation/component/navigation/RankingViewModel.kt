/*
 * Fetches ranking books for the current section and publishes either the Pagination or an error
 * Resource to mRankingList.
 */
package com.norleren.comic.presentation.component.navigation

import com.qingmei2.rhine.base.viewmodel.BaseViewModel
import app.core.comic.domain.model.NavigationBook
import app.core.comic.domain.model.Pagination
import app.core.comic.domain.repository.NavigationRepository
import app.core.comic.ui.base.Resource
import app.core.comic.ui.base.ResourceSubject
import com.uber.autodispose.autoDisposable

class RankingViewModel(
    private val mNavigationRepository: NavigationRepository
) : BaseViewModel() {
    val mRankingList: ResourceSubject<Resource<Pagination<NavigationBook>>> = ResourceSubject()
    var section: Int = 0

    /**
     * Set section before calling this; a failure is reported through doOnError with fallback text,
     * and the empty subscribe error handler absorbs it.
     */
    fun loadRanking() {
        mNavigationRepository.getRankingBooks(
            section
        )
            .doOnError { mRankingList.setValue(Resource(it.message ?: "请求失败")) }
            .autoDisposable(this)
            .subscribe({ mRankingList.setValue(Resource(it)) }, { })
    }

    companion object {
        const val INITIAL_VALUE = 0
    }
}
