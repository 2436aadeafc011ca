/*
 * Turns a filtered int[] action into the repository's reading-time report call, and returns that
 * call with its errors mapped to false.
 */
package com.belvenix.app.ui.reader;

import kotlin.jvm.functions.Function1;

/**
 * The reading report pipeline's request: the book's reading time is reported (the repository
 * counts the seconds); the answer is whether the server took it, and a failed request answers
 * false instead of ending the pipeline.
 */
public final class ReadReportRequest implements Function1<Object, Object> {
    public final ReaderReportingViewModel owner;

    public ReadReportRequest(ReaderReportingViewModel owner) {
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object action) {
        // The cast relies on ReadReportFilter having let through only int[] with at least two
        // entries.
        int[] request = (int[]) action;
        // The force flag is true only when a third entry exists and equals 1: {12, 3} and {12, 3,
        // 0} pass false, and {12, 3, 1} passes true.
        return owner.repository.reportReadingTime(request[0], request[1], request.length > 2 && request[2] == 1)
                .onErrorReturn(ReadReportRequest::handleError);
    }

    /** A report that failed counts as not taken. */
    public static Boolean handleError(Throwable error) {
        // The throwable is dropped, so the cause of a failed report is not kept.
        return Boolean.FALSE;
    }
}
