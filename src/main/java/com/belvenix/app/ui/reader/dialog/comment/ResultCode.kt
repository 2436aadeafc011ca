/*
 * Two outcomes only, with no state for a request that is still running.
 */
package com.belvenix.app.ui.reader.dialog.comment

/** Whether a comment request (load, vote, delete, report) succeeded or failed. */
enum class ResultCode {
    SUCCESS,
    FAILURE
}
