package codec

import com.google.firebase.crashlytics.internal.model.serialization.CrashlyticsReportJsonTransform
import model.PayloadModel

/** Writes a crash report as JSON text (Crashlytics' report JSON transform). */
class JsonCodec {
    private val transform = CrashlyticsReportJsonTransform()

    fun toJson(model: PayloadModel): String = transform.reportToJson(model)

    companion object {
        @JvmField
        val instance = JsonCodec()
    }
}
