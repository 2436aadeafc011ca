package app.analytics.fb

import android.os.Bundle
import com.facebook.appevents.j_2

/**
 * The Facebook event logger that the analytics code holds (SensorsAnalytics.mFbLogger): the
 * role of the merged class in pending/app/analytics/fb/EventLogger.kt that wraps the SDK's
 * logger ([j_2]); that file waits in pending/ with the screens it also serves.
 */
class EventLogger(@JvmField var target: Any?) {

    val loggerImpl: Any?
        get() = target

    /** Log an app event with the specified name, collection of parameters.  */
    fun logEvent(parameters: Bundle?, eventName: String?) {
        (target as j_2).d(parameters, eventName)
    }

    /** Log an app event with the specified name and no parameters. */
    fun logNamedEvent(eventName: String?) {
        (target as j_2).d(null, eventName)
    }

    /** Log an app event with the specified name and parameters that may be absent. */
    fun logEventOptional(parameters: Bundle?, eventName: String?) {
        (target as j_2).d(parameters, eventName)
    }
}
