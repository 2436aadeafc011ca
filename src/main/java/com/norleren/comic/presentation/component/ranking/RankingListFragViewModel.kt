/*
 * Loads one ranking list for mType and sectionId and publishes the result on mRankingList. Set
 * both fields before calling loadRankingList; sectionId starts at 3.
 */
package com.norleren.comic.presentation.component.ranking

import com.qingmei2.rhine.base.viewmodel.BaseViewModel
import com.norleren.comic.data.model.RankingItem
import com.norleren.comic.data.repository.RankingRepository
import com.norleren.comic.presentation.common.Resource
import com.norleren.comic.presentation.common.ResourceSubject
import com.uber.autodispose.AutoDispose

class RankingListFragViewModel(val mRankingRepository: RankingRepository) : BaseViewModel() {
    companion object {
        const val DEFAULT_VALUE = 0
    }
    val mRankingList = ResourceSubject<Resource<List<RankingItem>>>()
    var mType = ""
    var sectionId = 3

    /**
     * 加载排行榜列表
     */
    fun loadRankingList() {
        mRankingRepository.getRankingList(mType, sectionId, 0)
            .doOnError { mRankingList.setValue(Resource(it.message ?: "请求失败")) }
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe({
                mRankingList.setValue(it)
            }, Throwable::printStackTrace)
    }
}
