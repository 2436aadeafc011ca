/*
 * Loads subscription records from a start id, first with DEFAULT_START_ID on construction, and
 * exposes them through subscribeRecordSubject as a Resource holding the list or the desc of the
 * error after resolve().
 */
package com.norleren.comic.presentation.component.record

import app.comic.core.data.model.SubscribeRecord
import app.comic.core.data.repository.RecordRepository
import app.comic.core.presentation.common.Resource
import app.comic.core.presentation.common.ResourceSubject
import app.comic.core.presentation.common.resolve
import com.qingmei2.rhine.base.viewmodel.BaseViewModel
import com.uber.autodispose.autoDisposable

class SubscribeRecordViewModel(private val mRecordRepository: RecordRepository) : BaseViewModel() {
    val subscribeRecordSubject = ResourceSubject<Resource<List<SubscribeRecord>>>()

    /**
     * Initialisers run in declaration order, so subscribeRecordSubject must stay above this block
     * to exist when the first load starts.
     */
    init {
        loadSubscribeRecords(DEFAULT_START_ID)
    }

    companion object {
        const val DEFAULT_START_ID = 0
    }

    // 加载订阅记录
    fun loadSubscribeRecords(startId: Int) {
        mRecordRepository.getSubscribe(startId)
            .doOnError { subscribeRecordSubject.setValue(Resource(it.resolve().desc)) }
            .autoDisposable(this)
            .subscribe({ subscribeRecordSubject.setValue(Resource(it)) }, { })
    }
}
