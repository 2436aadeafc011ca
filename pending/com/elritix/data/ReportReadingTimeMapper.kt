/*
 * Copies the report's minutes, read type, channel id and user id into a ReadingReport.
 */
package com.elritix.data

import com.elritix.data.network.model.ReadingReportModel
import pc.ReadingReport

object ReportReadingTimeMapper : (ReadingReportModel) -> ReadingReport {
    override fun invoke(it: ReadingReportModel) = ReadingReport(it.totalMinute, it.readType, it.channelId, it.userId)
}
