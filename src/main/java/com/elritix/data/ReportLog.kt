package com.elritix.data

/** One reading-time log of a chapter (BookDataRepository.reportReadingTime), sent as ApiService.reportReadLog's form. */
data class ReportLog(
    val log_id: String,
    val user_id: Int,
    val start_time: Int,
    val seconds: Any?,
    val book_id: Int,
    val chapter_id: Int
)

/** Sends [log] (its seconds as text). */
internal fun com.elritix.data.network.ApiService.reportReadLog(log: ReportLog) =
    reportReadLog(log.log_id, log.user_id, log.start_time, log.seconds.toString(), log.book_id, log.chapter_id)

/** Reports [seconds] of reading to the server (v1/report.reading). */
internal fun com.elritix.data.network.ApiService.syncRecordCount(seconds: Int) = postReportReading(seconds)
