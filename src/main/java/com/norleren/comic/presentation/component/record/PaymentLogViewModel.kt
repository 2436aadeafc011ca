/*
 * Loads payment logs by offset as soon as the view model is created, and exposes each result
 * through paymentLogSubject as a Resource holding either the list or an error message.
 */
package com.norleren.comic.presentation.component.record

import app.comic.core.data.model.PaymentLog
import app.comic.core.data.repository.RecordRepository
import app.comic.core.presentation.common.Resource
import app.comic.core.presentation.common.ResourceSubject
import com.qingmei2.rhine.base.viewmodel.BaseViewModel
import com.uber.autodispose.autoDisposable

class PaymentLogViewModel(private val mRecordRepository: RecordRepository) : BaseViewModel() {
    val paymentLogSubject = ResourceSubject<Resource<List<PaymentLog>>>()

    /**
     * Property initialisers and init blocks run in declaration order, so paymentLogSubject must
     * stay above this block to exist when the first load starts.
     */
    init {
        loadPaymentLog(DEFAULT_OFFSET)
    }

    companion object {
        const val DEFAULT_OFFSET = 0
    }

    // 加载支付记录
    fun loadPaymentLog(offset: Int) {
        mRecordRepository.getPaymentLog(offset)
            .doOnError { paymentLogSubject.setValue(Resource(it.message ?: "\u8bf7\u6c42\u5931\u8d25")) }
            .doOnSuccess { paymentLogSubject.setValue(Resource(it)) }
            .autoDisposable(this)
            .subscribe({ }, { })
    }
}
