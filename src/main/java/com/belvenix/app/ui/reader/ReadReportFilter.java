/*
 * A stateless predicate shared through INSTANCE, so the pipeline never builds a new one.
 */
package com.belvenix.app.ui.reader;

import kotlin.jvm.functions.Function1;

/**
 * The reading report pipeline's filter (ReaderReportingViewModel.actionSubject): an action is a
 * report request, an int[] of book id, chapter id and, optionally, 1 to force the report; only a
 * request naming a book passes on to the server.
 */
public final class ReadReportFilter implements Function1<Object, Object> {
    public static final ReadReportFilter INSTANCE = new ReadReportFilter();

    @Override
    public final Object invoke(Object action) {
        // Returns a boxed Boolean, true for an int[] of two or more entries whose first is
        // positive: {12, 3} passes, while {0, 3} and {12} do not.
        return action instanceof int[] && ((int[]) action).length >= 2 && ((int[]) action)[0] > 0;
    }
}
