/*
 * Declares a Function1 from Int to a0_2 whose invoke ends by throwing NullPointerException on
 * every call.
 */
package com.belvenix.app.service

import if_.a0_2

internal class ActionReportFirstMapper(service: ReadingAnalysisService) : Function1<Int, a0_2<*>> {
    override fun invoke(it: Int): a0_2<*> {
        // The mapping always fails.
        throw NullPointerException()
    }
}
