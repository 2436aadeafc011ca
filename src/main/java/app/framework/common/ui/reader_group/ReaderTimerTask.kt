/*
 * A timer job that does one of two things each time it fires. Type 0 measures the whole seconds
 * since the fragment's last report, restarts that clock and submits a reading-time update on the
 * io scheduler without waiting for it. Any other type takes the reporter's current activity and
 * root view, checks that indexing is enabled, and posts a screenshot task to the reporter's
 * handler, waiting up to one second for it. It then sends the screen name, screenshot and
 * serialized view tree as JSON through a ReportRunnable on the SDK executor. CrashShield wraps
 * each reporter and settings access, so a recorded crash makes later runs skip that access.
 */
package app.framework.common.ui.reader_group

import android.app.Activity
import android.os.Handler
import android.view.View
import com.android.billingclient.api.ViewScreenshotCallable
import com.facebook.FacebookSdk
import com.belvenix.app.ui.reader.ReadingTimeUpdater
import crash.shield.CrashShield
import hierarchy.ViewNodeSerializer
import io.reactivex.internal.operators.completable.CompletableOperator
import java.lang.ref.Reference
import java.util.TimerTask
import java.util.concurrent.FutureTask
import java.util.concurrent.TimeUnit
import logging.ErrorLogger
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import schedulers.AppSchedulers
import screenshot.ReportRunnable
import screenshot.ScreenshotReporter
import screenshot.ScreenshotSettings
import views.RootViewFinder

/**
 * Two jobs chosen by sensor. Type 0 reports reading time and needs config to be a
 * WelvaNoFragment. Any other type captures the screen and needs config to be a
 * ScreenshotReporter.
 */
class ReaderTimerTask(config: Any, sensor: Int): TimerTask() {
    /**
     * 0 selects the reading-time job, and every other value selects the screenshot job.
     */
    val type: Int
    /**
     * Cast on each access, so reading it throws unless config is a WelvaNoFragment; only the type
     * 0 job reads it.
     */
    private val fragment: WelvaNoFragment get() = this.config as WelvaNoFragment
    val config: Any
    init {
        this.config = config
        this.type = sensor
    }

    override fun run() {
        var readingTimeUpdater: ReadingTimeUpdater
        when (this.type) {
            0 -> {
                val currentTimeMillis:Long = System.currentTimeMillis()
                // Example: last report at 10000 ms and now 25500 ms gives 15 s; the 500 ms
                // remainder is dropped, because the clock restarts from a fresh time rather than
                // from the last report plus 15 s.
                val secondsSpent = ((currentTimeMillis - fragment.lastReportTime) / 1000).toInt()
                fragment.lastReportTime = System.currentTimeMillis()
                readingTimeUpdater = ReadingTimeUpdater(fragment.reportViewModel.value , secondsSpent , true)
                // Subscribing with no callbacks starts the update on the io scheduler, and run
                // returns at once.
                CompletableOperator(readingTimeUpdater, 1).subscribeOn(AppSchedulers.io).subscribe()
            }

            else -> {
                try {
                    // A null here, from a recorded crash or a failed read, makes the !! below
                    // throw, and the outer catch turns that into ScreenshotReporter.logError().
                    val activityRef: Reference<Activity>? =
                        if (CrashShield.isCrashed(ScreenshotReporter::class.java)) {
                            null
                        } else {
                            try {
                                (this.config as ScreenshotReporter).activityRef
                            } catch (throwable: Throwable) {
                                CrashShield.recordCrash(ScreenshotReporter::class.java, throwable)
                                null
                            }
                        }
                    val activity = activityRef!!.get()
                    // Without a root view there is nothing to capture, so the run ends quietly.
                    val view: View = RootViewFinder.findRootView(activity)
                            ?: return
                    if (null == activity) {
                        return
                    }
                    val screenName = activity.javaClass.simpleName
                    // A settings class marked as crashed, or a read that throws, counts as
                    // disabled, and the throw is recorded.
                    val enabled = if (CrashShield.isCrashed(ScreenshotSettings::class.java)) {
                        false
                    } else {
                        try {
                            ScreenshotSettings.indexingEnabled.get()
                        } catch (throwable: Throwable) {
                            CrashShield.recordCrash(ScreenshotSettings::class.java, throwable)
                            false
                        }
                    }
                    if (!enabled) {
                        return
                    }
                    if ( (null as Boolean?) ?: false )  {
                        ErrorLogger.log("CaptureViewHierarchy", "")
                        return
                    }
                    // Wrapping the callable in a FutureTask lets it run on the handler's thread
                    // while this timer thread collects the result.
                    val future = FutureTask(ViewScreenshotCallable(view))
                    val handler: Handler? =
                        if (CrashShield.isCrashed(ScreenshotReporter::class.java)) {
                            null
                        } else {
                            try {
                                (this.config as ScreenshotReporter).handler
                            } catch (throwable: Throwable) {
                                CrashShield.recordCrash(ScreenshotReporter::class.java, throwable)
                                null
                            }
                        }
                    handler!!.post(future)
                    var ret = ""
                    try {
                        // Blocks the timer thread for at most one second; on a timeout or failure
                        // ret stays "" and the report is still sent without a screenshot.
                        ret = future.get(1, TimeUnit.SECONDS)
                    } catch (ignored: Exception) {
                        ScreenshotReporter.logError()
                    }
                    // A JSONException is only logged, so the report may go out with some fields
                    // missing.
                    val data = JSONObject()
                    try {
                        data.put("screenname", screenName)
                        data.put("screenshot", ret)
                        val array = JSONArray()
                        array.put(ViewNodeSerializer.describe(view))
                        data.put("view", array)
                    } catch (e: JSONException) {
                        ScreenshotReporter.logError()
                    }
                    // The class-level check is repeated because the accesses above may have
                    // recorded a crash during this run.
                    if (CrashShield.isCrashed(ScreenshotReporter::class.java)) {
                        return
                    }
                    try {
                        // This check is for the instance, separate from the class-level check
                        // above.
                        if (CrashShield.isCrashed(this.config as ScreenshotReporter)) {
                            return
                        }
                        // Asynchronously send reports
                        try {
                            // The send runs on the executor, so run does not wait for it; a
                            // failure to submit is recorded against this reporter.
                            FacebookSdk.getExecutor()
                                .execute(ReportRunnable(2, data.toString() , this.config as ScreenshotReporter))
                        } catch (throwable: Throwable) {
                            CrashShield.recordCrash(this.config as ScreenshotReporter, throwable)
                        }
                    } catch (throwable: Throwable) {
                        CrashShield.recordCrash(ScreenshotReporter::class.java, throwable)
                    }
                } catch (e: Exception) {
                    ScreenshotReporter.logError()
                }
            }
        }
    }
}
