/*
 * Routes callbacks from several libraries through one class whose constructor value kind picks the
 * branch each callback takes. The RxJava-style apply turns thrown errors into error states, checks
 * strings and cursors, reads transport contexts from SQLite, and encodes crash reports as JSON
 * bytes. The component factory and the boolean callback b also switch on kind. The callback b
 * either installs a process-wide uncaught-exception handler and uploads stored instrument reports,
 * or collects stored error reports and sends them. The analytics callbacks do not look at kind, so
 * every instance gives the same answers to them.
 */
package com.belvenix.app.ui.login

import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.util.Base64
import com.facebook.internal.instrument.InstrumentData
import app.framework.common.ui.reader_group.JsonWriteHelper
import com.google.android.datatransport.Transformer
import codec.JsonCodec
import com.facebook.GraphRequest
import com.facebook.GraphRequestAsyncTask
import com.facebook.g0_2
import com.facebook.internal.FeatureManager
import com.facebook.internal.Validate
import com.facebook.internal.p0
import com.facebook.internal.Utility
import com.facebook.internal.u_2
import com.facebook.FacebookSdk
import com.belvenix.app.ui.login.TransportFactories as TransportRegistrar
import com.sensorsdata.analytics.android.sdk.SensorsDataDynamicSuperProperties
import com.sensorsdata.analytics.android.sdk.SensorsDataTrackEventCallBack
import crash.CrashHandler
import encoding.PriorityMapping
import errors.ErrorReport
import flags.ShieldFlags
import io.reactivex.functions.Function
import group.deny.ad.core.database.ComponentContainer
import group.deny.belvenix.injection.Injection
import app.inject.ComponentFactory
import instrument.ContextUtils
import java.io.File
import java.nio.charset.Charset
import java.util.ArrayList
import java.util.Collections
import com.belvenix.app.ui.login.LoginTextNames as q_2
import logging.Logger
import com.google.firebase.crashlytics.internal.model.CrashlyticsReport
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import reports.ExceptionReports
import shield.ShieldHandler
import source.ErrorReportSource
import state.CostBookState
import state.ErrorState2
import transport.TransportContextRecord

/**
 * Shared callback implementation; [kind] selects which behaviour each callback runs.
 */
class LoginSwitchDispatcher(val kind: Int) :
    Function<Any?, Any?>,
    ErrorReportSource,
    Transformer<Any, Any?>,
    ShieldHandler,
    SensorsDataDynamicSuperProperties,
    SensorsDataTrackEventCallBack,
    ComponentFactory,
    u_2 {
    /**
     * Kind 25 goes to TransportRegistrar.c and kind 26 to TransportRegistrar.b. Every other kind,
     * including the values apply uses, falls through to TransportRegistrar.a with the same
     * container.
     */
    override fun create(container: ComponentContainer): Any? {
        return when (kind) {
            25 -> TransportRegistrar.c(container)
            26 -> TransportRegistrar.b(container)
            else -> TransportRegistrar.a(container)
        }
    }

    /**
     * Only "$AppViewScreen" events are filtered; every other event name yields true. For a screen
     * event the result is false when its "$url" is empty or when q_2.p(url, ".") holds, and true
     * otherwise.
     */
    override fun onTrackEvent(eventName: String, properties: JSONObject): Boolean {
        return if (eventName == "\$AppViewScreen") {
            // optString returns an empty string when "$url" is absent, so a screen event without a
            // URL gets a false result.
            val url = properties.optString("\$url")
            !(url.length == 0 || q_2.p(url, "."))
        } else true
    }

    /**
     * Builds a new object on every call, so values read from Injection, such as VIP state, login
     * state and language, are current at the moment the SDK asks for them.
     */
    override fun getDynamicSuperProperties(): JSONObject? {
        return try {
            val properties = JSONObject().apply {
                put("\$app_name", "BelveNix")
                put("is_vip", Injection.isVip())
                // Login is inferred from a positive user id. For example, an id of 0 gives
                // is_login false, and an id of 42 gives true.
                put("is_login", Injection.userId() > 0)
                put("app_language", Injection.appLanguage())
                put("market", "google")
                put("channel_fc", "1")
            }
            properties
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * The cast at the top of each branch throws ClassCastException when o is not of the type that
     * kind expects. Kinds 0 to 10 and 12 to 17 all build the same error state from a Throwable.
     */
    override fun apply(o: Any): Any? {
        return when (kind) {
            0 -> {
                // The Throwable supplies both the code and the description of ErrorState2, and the
                // second CostBookState argument is null.
                val error = o as Throwable
                CostBookState(
                    ErrorState2(
                        JsonWriteHelper.errorCode(error, "it", error),
                        JsonWriteHelper.errorDescription("desc", error)
                    ), null
                )
            }

            1 -> {
                val error = o as Throwable
                CostBookState(
                    ErrorState2(
                        JsonWriteHelper.errorCode(error, "it", error),
                        JsonWriteHelper.errorDescription("desc", error)
                    ), null
                )
            }

            2 -> {
                val error = o as Throwable
                CostBookState(
                    ErrorState2(
                        JsonWriteHelper.errorCode(error, "it", error),
                        JsonWriteHelper.errorDescription("desc", error)
                    ), null
                )
            }

            3 -> {
                val error = o as Throwable
                CostBookState(
                    ErrorState2(
                        JsonWriteHelper.errorCode(error, "it", error),
                        JsonWriteHelper.errorDescription("desc", error)
                    ), null
                )
            }

            4 -> {
                val error = o as Throwable
                CostBookState(
                    ErrorState2(
                        JsonWriteHelper.errorCode(error, "it", error),
                        JsonWriteHelper.errorDescription("desc", error)
                    ), null
                )
            }

            5 -> {
                val error = o as Throwable
                CostBookState(
                    ErrorState2(
                        JsonWriteHelper.errorCode(error, "it", error),
                        JsonWriteHelper.errorDescription("desc", error)
                    ), null
                )
            }

            6 -> {
                val error = o as Throwable
                CostBookState(
                    ErrorState2(
                        JsonWriteHelper.errorCode(error, "it", error),
                        JsonWriteHelper.errorDescription("desc", error)
                    ), null
                )
            }

            7 -> {
                val error = o as Throwable
                CostBookState(
                    ErrorState2(
                        JsonWriteHelper.errorCode(error, "it", error),
                        JsonWriteHelper.errorDescription("desc", error)
                    ), null
                )
            }

            8 -> {
                val error = o as Throwable
                CostBookState(
                    ErrorState2(
                        JsonWriteHelper.errorCode(error, "it", error),
                        JsonWriteHelper.errorDescription("desc", error)
                    ), null
                )
            }

            9 -> {
                val error = o as Throwable
                CostBookState(
                    ErrorState2(
                        JsonWriteHelper.errorCode(error, "it", error),
                        JsonWriteHelper.errorDescription("desc", error)
                    ), null
                )
            }

            10 -> {
                val error = o as Throwable
                CostBookState(
                    ErrorState2(
                        JsonWriteHelper.errorCode(error, "it", error),
                        JsonWriteHelper.errorDescription("desc", error)
                    ), null
                )
            }

            11 -> {
                // The cast still checks that o is a Throwable, but kind 11 discards the error and
                // returns an empty list instead of an error state.
                o as Throwable
                emptyList<Any>()
            }

            12 -> {
                val error = o as Throwable
                CostBookState(
                    ErrorState2(
                        JsonWriteHelper.errorCode(error, "it", error),
                        JsonWriteHelper.errorDescription("desc", error)
                    ), null
                )
            }

            13 -> {
                val error = o as Throwable
                CostBookState(
                    ErrorState2(
                        JsonWriteHelper.errorCode(error, "it", error),
                        JsonWriteHelper.errorDescription("desc", error)
                    ), null
                )
            }

            14 -> {
                val error = o as Throwable
                CostBookState(
                    ErrorState2(
                        JsonWriteHelper.errorCode(error, "it", error),
                        JsonWriteHelper.errorDescription("desc", error)
                    ), null
                )
            }

            15 -> {
                val error = o as Throwable
                CostBookState(
                    ErrorState2(
                        JsonWriteHelper.errorCode(error, "it", error),
                        JsonWriteHelper.errorDescription("desc", error)
                    ), null
                )
            }

            16 -> {
                val error = o as Throwable
                CostBookState(
                    ErrorState2(
                        JsonWriteHelper.errorCode(error, "it", error),
                        JsonWriteHelper.errorDescription("desc", error)
                    ), null
                )
            }

            17 -> {
                val error = o as Throwable
                CostBookState(
                    ErrorState2(
                        JsonWriteHelper.errorCode(error, "it", error),
                        JsonWriteHelper.errorDescription("desc", error)
                    ), null
                )
            }

            // Kinds 18 and 19 only test that the string is non-empty. For example, "" gives false
            // and "a" gives true.
            18 -> (o as String).length > 0
            19 -> (o as String).length > 0
            20 -> {
                val database = o as SQLiteDatabase
                // The join with events returns only transport contexts that are referenced by at
                // least one event row. DISTINCT collapses a context with many events into a single
                // row.
                val query =
                    "SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = " +
                            "t._id"
                // The query has no placeholders, so the argument array is empty.
                val args = arrayOf<String>()
                val cursor = database.rawQuery(
                    query, args
                )
                // The try/finally closes the cursor even if decoding or building a record throws.
                // The exception still propagates to the caller.
                val contexts = try {
                    val result = ArrayList<Any?>()
                    while (cursor.moveToNext()) {
                        val builder = TransportContextRecord.builder()
                        // Column indexes follow the SELECT order: 0 is _id, which is not read, 1
                        // is backend_name, 2 is priority and 3 is extras.
                        builder.setBackendName(cursor.getString(1))
                        builder.priority = PriorityMapping.fromInt(cursor.getInt(2))
                        val extras = cursor.getString(3)
                        // The stored extras are Base64 text, decoded with flags 0 (the DEFAULT
                        // mode). A NULL column stays null rather than becoming an empty array.
                        builder.extras = if (extras == null) null else Base64.decode(
                            extras,
                            0
                        )
                        result.add(builder.build())
                    }
                    result
                } finally {
                    cursor.close()
                }
                contexts
            }

            // Kind 21 is true when the cursor has at least one row. It does not move or close the
            // cursor.
            21 -> {
                (o as Cursor).count > 0
            }

            else -> {
                val model = o as CrashlyticsReport
                // Any kind not listed above encodes a CrashlyticsReport as UTF-8 JSON bytes.
                JsonCodec.instance.toJson(model).toByteArray(Charset.forName("UTF-8"))
            }
        }
    }

    /**
     * When enabled is false, neither branch does anything.
     */
    override fun b(enabled: Boolean) {
        when (kind) {
            28 -> {
                if (enabled) {
                    // Holding CrashHandler.lock makes the pending-report send and the
                    // check-then-install of the handler atomic. Without it, two concurrent calls
                    // could each see a null instance and install two handlers.
                    synchronized(CrashHandler.lock) {
                        if (g0_2.isAutoLogEnabled()) {
                            ExceptionReports.sendAll()
                        }
                        // The handler is installed only once per process. It is constructed with
                        // whatever default handler was in place before it.
                        if (CrashHandler.instance == null) {
                            val defaultUncaughtExceptionHandler =
                                Thread.getDefaultUncaughtExceptionHandler()
                            val exceptionHandler = CrashHandler(defaultUncaughtExceptionHandler)
                            CrashHandler.instance = exceptionHandler
                            Thread.setDefaultUncaughtExceptionHandler(exceptionHandler)
                        }
                    }
                    // The CrashShield work runs only when that feature is enabled.
                    // ShieldFlags.enabled is set inside this block even when auto logging is off
                    // or data processing is restricted, so the upload is skipped in those cases.
                    if (FeatureManager.isEnabled(FeatureManager.Feature.CrashShield)) {
                        android.support.v4.media.session.KeyValueStore.a = true
                        if (g0_2.isAutoLogEnabled() && !Utility.isDataProcessingRestricted) {
                            val reportDir = ContextUtils.reportDir()
                            val listFiles: Array<File> =
                                if (reportDir == null) arrayOf() else reportDir.listFiles(p0(7)) ?: arrayOf()
                            val requests = ArrayList<GraphRequest>()
                            val length = listFiles.size
                            var index = 0
                            while (index < length) {
                                val file = listFiles[index]
                                index++
                                val report = InstrumentData.Builder.load(file)
                                // Files that do not load as a valid report are ignored and are not
                                // part of any request.
                                if (report.isValid) {
                                    val payload = JSONObject()
                                    try {
                                        // Each request body carries the report's string form under
                                        // "crash_shield" and is posted to the "<application
                                        // id>/instruments" path, with a c_2 callback created from
                                        // that report.
                                        payload.put("crash_shield", report.toString())
                                        val path = String.format("%s/instruments", FacebookSdk.getApplicationId())
                                        requests.add(Logger.newRequest(null, path, payload, com.facebook.c_2(report, 1)))
                                    } catch (e: JSONException) {
                                        // A report that cannot be encoded is skipped.
                                    }
                                }
                            }
                            // A batch is built and executed only when at least one request exists.
                            // It runs asynchronously on the SDK executor, so this method returns
                            // before the uploads finish.
                            if (!requests.isEmpty()) {
                                val batch = com.facebook.GraphRequestBatch(requests)
                                Validate.notEmptyAndContainsNoNulls(batch, "requests")
                                GraphRequestAsyncTask(batch).executeOnExecutor(FacebookSdk.getExecutor())
                            }
                        }
                        ShieldFlags.enabled = true
                    }
                    FeatureManager.isEnabled(FeatureManager.Feature.ThreadCheck)
                }
            }

            else -> {
                if (enabled) {
                    // Stored error reports are collected and sent only when auto logging is on and
                    // data processing is not restricted.
                    if (g0_2.isAutoLogEnabled() && !Utility.isDataProcessingRestricted) {
                        val reportDir = ContextUtils.reportDir()
                        val listFiles: Array<File> =
                            if (reportDir == null) arrayOf() else reportDir.listFiles(p0(8))
                        val reports = ArrayList<ErrorReport>()
                        val length = listFiles.size
                        var index = 0
                        while (index < length) {
                            val file = listFiles[index]
                            index++
                            val errorReport = ErrorReport()
                            val name = file.name
                            errorReport.fileName = name
                            val content = ContextUtils.readReport(name)
                            if (content != null) {
                                // optLong supplies 0 when "timestamp" is missing, and optString
                                // with a null fallback gives null when "error_message" is missing.
                                // A parsed file without a message is therefore dropped by the
                                // check below.
                                errorReport.timestamp = content.optLong("timestamp", 0L)
                                errorReport.errorMessage = content.optString("error_message", null)
                            }
                            if (errorReport.errorMessage != null && errorReport.timestamp != null) {
                                reports.add(errorReport)
                            }
                        }
                        val comparator = com.google.firebase.crashlytics.internal.common.g(7)
                        // Sorting is skipped for zero or one report, since there is nothing to
                        // order.
                        if (reports.size > 1) {
                            Collections.sort(reports, comparator)
                        }
                        val array = JSONArray()
                        var i = 0
                        // At most 1000 reports are sent, taken from the front of the sorted list.
                        // For example, 1500 valid files send only the first 1000 after sorting.
                        while (i < reports.size && i < 1000) {
                            array.put(reports[i])
                            i++
                        }
                        // The full reports list, including anything beyond the first 1000, is
                        // passed to the c_2 callback along with the JSON array sent under
                        // "error_reports".
                        ContextUtils.sendReports(
                            "error_reports",
                            array,
                            com.facebook.c_2(reports, 2)
                        )
                    }
                }
            }
        }
    }
}
