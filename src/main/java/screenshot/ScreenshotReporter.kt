/*
 * Holds an activity for screen reporting and sends report text to the SDK's view indexer.
 */
package screenshot

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.util.Log
import com.facebook.appevents.codeless.ViewIndexer
import java.lang.ref.WeakReference

/**
 * Reports an activity's screen (screenshot and view tree) for view indexing: it keeps the activity
 * weakly and captures on the main thread through [handler].
 */
class ScreenshotReporter(activity: Activity) {
    /**
     * Held weakly so the reporter does not keep a finished activity alive; get() may return null.
     */
    val activityRef: WeakReference<Activity> = WeakReference(activity)

    /**
     * Bound to the main looper whichever thread builds the reporter, so posted work runs on the UI
     * thread.
     */
    val handler: Handler = Handler(Looper.getMainLooper())

    /** Sends the report [json] through the SDK's view indexer. */
    fun send(json: String) {
        ViewIndexer.sendToServerUnityInstance(json)
    }

    companion object {
        private const val TAG = "ScreenshotReporter"

        @JvmStatic
        fun logError() {
            Log.e(TAG, "Failed to take screenshot.")
        }
    }
}
