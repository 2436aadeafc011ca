/*
 * Passes its two arguments to zipAttempts as a Throwable and an Integer; arguments of any other
 * type throw ClassCastException.
 */
package com.belvenix.app.service;

import functions.BiMapper;

public final class ActionReportErrorMapper implements BiMapper {
    @Override
    public final Object apply(Object obj, Object obj2) {
        return ReadingAnalysisService$actionReport$disposable$2.zipAttempts((Throwable) obj, (Integer) obj2);
    }
}
