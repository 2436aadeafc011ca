/*
 * Looks up the current user's id, requests that user's reading report from BookRepository and
 * forwards each result into readingReportSubject for the view to observe.
 */
package com.zalratec.viewmode

import com.qingmei2.rhine.base.viewmodel.BaseViewModel

import app.reader.core.data.model.ReadingReport
import app.reader.core.data.repository.BookRepository
import app.reader.core.data.repository.UserRepository

import d.k.a.c.e.m.o.b

import l.a.b.b.g.j_2

import t.a.m0.a

class ReportingViewModel(private val mUserRepository: UserRepository, private val bookRepository: BookRepository) : BaseViewModel() {

    val readingReportSubject = a<ReadingReport>()

    /**
     *  获取用户阅读报告
     */
    fun fetchReadingReport() {
        val userId = mUserRepository.getUserId()
        // A user id of zero or less ends the call with no request, so the subject receives
        // nothing.
        if (userId <= 0) return
        val thisMonth = (j_2.I(System.currentTimeMillis()) / 1000).toInt()
        bookRepository
                .getReadingReport(userId, thisMonth, true)
                .d(b.n(this))
                .c({ readingReportSubject.onNext(it) }, { it.printStackTrace() })
    }
}
