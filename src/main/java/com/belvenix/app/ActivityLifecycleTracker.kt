/*
 * Watches activity lifecycle events to re-request popup data and to set up the status bar. Each
 * pause stamps lastPausedTime. When the activity that was resumed last is resumed again after more
 * than 100 ms, its ActionDialogDelegateFragment is asked to enqueue work for the "APP" page. Each
 * start reads the theme's translucent-status flag before making the c_2 status bar calls.
 */
package com.belvenix.app

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.bumptech.glide.c_2
import java.lang.ref.WeakReference

class ActivityLifecycleTracker : Application.ActivityLifecycleCallbacks {
    /**
     * Held weakly so the tracker does not keep a finished activity alive.
     */
    var previousActivity: WeakReference<Activity?>? = null
    var lastPausedTime: Long = 0

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
    }

    override fun onActivityDestroyed(activity: Activity) {
    }

    override fun onActivityPaused(activity: Activity) {
        lastPausedTime = System.currentTimeMillis()
    }

    override fun onActivityResumed(activity: Activity) {
        // Example: paused at 1000 ms and resumed at 1150 ms gives 150, which is above 100, so work
        // is enqueued. A different activity resuming skips the check.
        if (previousActivity?.get() == activity) {
            val currentTime = System.currentTimeMillis()
            val pausedDuration = currentTime - lastPausedTime
            if (pausedDuration > 100 && activity is BaseActivity) {
                val fragment = activity.delegateFragment
                if (fragment is ActionDialogDelegateFragment) {
                    fragment.enqueueDataWork("APP")
                }
            }
        }
        previousActivity = WeakReference(activity)
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityStarted(activity: Activity) {
        val typedArray =
            activity.theme.obtainStyledAttributes(intArrayOf(android.R.attr.windowTranslucentStatus))
        val translucent = typedArray.getBoolean(0, false)
        // Returns the typed array to the system once its one value has been read.
        typedArray.recycle()
        if (translucent) {
            c_2.setTransparentStatusBar(activity.window)
        }
        c_2.setLightStatusBar(activity.window, true)
    }

    override fun onActivityStopped(activity: Activity) {
    }
}
