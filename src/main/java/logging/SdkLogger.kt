/*
 * Forwards a formatted message to the Facebook SDK's internal Logger, spreading the arguments back
 * into its vararg parameter.
 */
package logging

import com.facebook.LoggingBehavior
import com.facebook.internal.Logger

/** The Facebook SDK's log, for a [behavior] and [tag]. */
object SdkLogger {
    @JvmStatic
    fun log(behavior: LoggingBehavior, tag: String, format: String, vararg args: Any) =
        Logger.Companion.log(behavior, tag, format, *args)
}
