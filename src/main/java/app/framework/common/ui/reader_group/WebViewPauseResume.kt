/*
 * Waits, pauses the web view, waits a tenth as long, then resumes it; each step is skipped while
 * the page is hidden or the web view is null.
 */
package app.framework.common.ui.reader_group

import kotlinx.coroutines.delay

suspend fun WelvaNoFragment.pauseResume(timeout: Long = 5 * 1000) {
    delay(timeout)
    if (!isPageHidden) mWebView?.onPause()
    // With the default timeout of 5000 ms, this second wait is 500 ms.
    delay(timeout / 10)
    if (!isPageHidden) mWebView?.onResume()
}
