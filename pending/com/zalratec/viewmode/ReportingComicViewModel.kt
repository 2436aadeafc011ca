/*
 * Fetches the logged-in user's reading report for today and publishes it on readingReportSubject.
 */
package com.zalratec.viewmode

import com.novel.core.data.entity.ReadingReport
import com.novel.core.data.repository.BookRepository
import com.novel.core.data.repository.UserRepository
import com.qingmei2.rhine.base.viewmodel.BaseViewModel
import com.uber.autodispose.AutoDispose

import io.reactivex.subjects.BehaviorSubject

import lib.android.base.util.time.DateUtils

class ReportingComicViewModel(
    val mUserRepository: UserRepository,
    val bookRepository: BookRepository
) : BaseViewModel() {

    companion object {
        /**
         * 默认值
         */
        const val DEFAULT_INT: Int = 0

    }

    /**
     * 阅读报告
     */
    val readingReportSubject = BehaviorSubject.create<ReadingReport>()



    fun reportReadingTime() {
        // A user id of 0 or less means no login, and the method returns before any request is
        // made.
        val userId = mUserRepository.getSysUserId()
        if (userId <= 0) return
        // Start of today in epoch seconds, cast to Int, used as the report's date key.
        val date = (DateUtils.getStartTimeOfDay(System.currentTimeMillis()) / 1000L).toInt()

        bookRepository.getReadingReport(userId, date, true)
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe({ readingReportSubject.onNext(it) }, {
               // Errors are only printed, so the subject keeps its previous report.
               it.printStackTrace()
            })
    }

}
