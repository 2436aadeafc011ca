/*
 * Wraps one CrashlyticsReportJsonTransform behind a shared instance, so callers turn a
 * CrashlyticsReport into JSON text without building the transform each time.
 */
package codec

import com.google.firebase.crashlytics.internal.model.CrashlyticsReport
import com.google.firebase.crashlytics.internal.model.serialization.CrashlyticsReportJsonTransform

/** Writes a crash report as JSON text (Crashlytics' report JSON transform). */
class JsonCodec {
    private val transform = CrashlyticsReportJsonTransform()

    fun toJson(model: CrashlyticsReport): String = transform.reportToJson(model)

    companion object {
        @JvmField
        val instance = JsonCodec()
    }
}
