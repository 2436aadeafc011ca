/*
 * Gathers the crash reports kept on disk and uploads a batch of them.
 */
package reports

import com.facebook.internal.Utility
import com.facebook.internal.instrument.InstrumentData
import com.facebook.internal.instrument.InstrumentUtility
import org.json.JSONArray

/** The crash reports kept on disk. */
object ExceptionReports {
    /**
     * Uploads the valid crash reports (in report order, at most five in one upload) unless data
     * processing is restricted; once the server accepts them the sent files are removed.
     */
    @JvmStatic
    fun sendAll() {
        if (Utility.isDataProcessingRestricted) return
        // Files that do not load as valid reports are skipped, and the rest are ordered by their
        // compareTo.
        val reports = InstrumentUtility.listExceptionReportFiles()
            .map { InstrumentData.Builder.load(it) }
            .filter { it.isValid }
            .sortedWith { a, b -> a.compareTo(b) }
        val array = JSONArray()
        // Only the first five in that order are put in the upload: with eight reports, indices 0
        // to 4.
        for (i in 0 until minOf(reports.size, 5)) array.put(reports[i])
        InstrumentUtility.sendReports("crash_reports", array) { response ->
            try {
                // A response counts as accepted only with no error and a true success field, so a
                // missing JSON body means not accepted.
                if (response.error == null && response.getJSONObject()?.optBoolean("success") == true) {
                    reports.forEach { it.clear() }
                }
            } catch (e: Exception) {
            }
        }
    }
}
