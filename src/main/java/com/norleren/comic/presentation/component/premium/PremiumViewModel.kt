/*
 * Loads premium log entries starting from a given id and publishes them as a Resource on a
 * replaying subject. A repository error becomes an ERROR resource with no data and a fixed
 * message, so subscribers see a failure value rather than a stream error.
 */
package com.norleren.comic.presentation.component.premium

import com.qingmei2.rhine.base.viewmodel.BaseViewModel
import com.norleren.comic.data.model.PremiumDetail
import com.norleren.comic.data.repository.RecordRepository
import com.norleren.comic.presentation.common.Resource
import com.norleren.comic.presentation.common.ResourceState
import com.uber.autodispose.AutoDispose
import io.reactivex.subjects.BehaviorSubject

class PremiumViewModel(val repository: RecordRepository) : BaseViewModel() {
    companion object {
        const val DEFAULT_VALUE = 0
    }

    val premiumLogs = BehaviorSubject.create<Resource<List<PremiumDetail>>>()

    fun loadPremiumLogs(startId: Int) {
        repository
            .listPremiumLog(startId)
            .map { Resource(it) }
            .onErrorReturn { Resource(ResourceState.ERROR, null, "获取失败") }
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe({ premiumLogs.onNext(it) }, Throwable::printStackTrace)
    }
}
