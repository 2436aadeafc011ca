/*
 * A mutable reply holder with one public counter and no logic.
 */
package com.elritix.data;

/** The reply to a reading-time log (ApiService.reportReadLog): errors counts the logs the server refused. */
public final class ReportLogResult {
    public int errors;
}
