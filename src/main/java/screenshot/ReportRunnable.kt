/*
 * Defers one send so it can be posted; run sends on whichever thread runs it.
 */
package screenshot

/** Sends one screen report [data] through [reporter]; [kind] names the report. */
class ReportRunnable(val kind: Int, val data: String, val reporter: ScreenshotReporter) : Runnable {
    override fun run() {
        reporter.send(data)
    }
}
