package instrument

import com.facebook.GraphRequest
import com.facebook.internal.instrument.InstrumentUtility
import org.json.JSONArray
import org.json.JSONObject
import java.io.File

/** The instrument reports on disk (Facebook SDK's InstrumentUtility under the names the reporters use). */
object ContextUtils {
    /** The folder the reports are kept in, or null when it cannot be made. */
    @JvmStatic
    fun reportDir(): File? = InstrumentUtility.getInstrumentReportDir()

    /** The report in file [name] as JSON, or null; a file that cannot be read is removed. */
    @JvmStatic
    fun readReport(name: String): JSONObject? = InstrumentUtility.readFile(name, true)

    /** Uploads [reports] under [key]; [callback] hears the answer. */
    @JvmStatic
    fun sendReports(key: String, reports: JSONArray, callback: GraphRequest.Callback) =
        InstrumentUtility.sendReports(key, reports, callback)
}
