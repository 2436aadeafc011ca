/*
 * After a reading report is sent, calls changeMinute for the given date twice: first with user id
 * 0, then with this handler's user id.
 */
package com.elritix.data

import com.elritix.data.network.model.ReadingReportModel

class ReportReadingTimeSaver(
    private val repository: BookDataRepository,
    private val userId: Int,
    private val date: Int,
) :
    (ReadingReportModel) -> Unit {
    override fun invoke(model: ReadingReportModel) {
        val readingTimeDao = repository.dataSource.userDao.store.database.readingTimeDao()
        readingTimeDao.changeMinute(0, date)
        readingTimeDao.changeMinute(userId, date)
    }
}
