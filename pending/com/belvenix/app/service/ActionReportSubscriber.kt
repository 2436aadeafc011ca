/*
 * Consumes an ActionReportResult as a Function1 returning Unit and is built from a
 * ReadingAnalysisService; invoke throws on every call.
 */
package com.belvenix.app.service

import app.model.ActionReportResult

internal class ActionReportSubscriber(service: ReadingAnalysisService) : Function1<ActionReportResult, Unit> {
    override fun invoke(p1: ActionReportResult) {
        // Handling the result always fails.
        throw NullPointerException()
    }
}
