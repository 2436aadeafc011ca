/*
 * Loads ranking types when the view model is created and exposes them, along with the key of the
 * first type as the default selection. On success the list goes to mRankingType and, if it is
 * non-empty, keySubject receives the first key. On failure an empty list is stored and no key is
 * emitted.
 */
package com.norleren.comic.presentation.component.ranking

import com.qingmei2.rhine.base.viewmodel.BaseViewModel
import com.norleren.comic.data.model.RankingType
import com.norleren.comic.data.repository.RankingRepository
import com.norleren.comic.presentation.common.ResourceSubject
import com.uber.autodispose.AutoDispose
import io.reactivex.subjects.BehaviorSubject

class RankingFragViewModel(
    private val mRankingRepository: RankingRepository
) : BaseViewModel() {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    val mRankingType = ResourceSubject<List<RankingType>>()
    val keySubject = BehaviorSubject.create<String>()


    init {
        loadRankingTypes()
    }
    /**
     * 加载排行类型列表
     */
    fun loadRankingTypes() {
        mRankingRepository.getRankingTypeList()
            .doOnError { mRankingType.setValue(emptyList()) }
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe(
                {
                    mRankingType.setValue(it)
                    // The guard matters because it[0] would throw on an empty list.
                    if (it.isNotEmpty()) keySubject.onNext(it[0].key)
                },
                {
                    it.printStackTrace()
                }
            )
    }
}
