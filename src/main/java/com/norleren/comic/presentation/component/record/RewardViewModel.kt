/*
 * Fetches reward records from the record repository from a start id and publishes the list, or the
 * error message with a fixed fallback when it is null, to the inherited recordSubject.
 */
package com.norleren.comic.presentation.component.record

import app.comic.core.data.model.Reward
import app.comic.core.data.repository.RecordRepository
import app.comic.core.presentation.common.Resource
import com.uber.autodispose.autoDisposable

class RewardViewModel(private val mRecordRepository: RecordRepository) : RecordViewModel<Reward>() {
    companion object {
        const val DEFAULT_START_ID = 0
    }

    override fun refresh() {
        loadRecords(DEFAULT_START_ID)
    }

    /**
     * autoDisposable ends the request when this view model's lifecycle ends.
     */
    override fun loadRecords(startId: Int) {
        mRecordRepository.getRewards(startId)
            .doOnError { recordSubject.setValue(Resource(it.message ?: "\u8bf7\u6c42\u5931\u8d25")) }
            .autoDisposable(this)
            .subscribe({ recordSubject.setValue(Resource(it)) }, { })
    }
}
