/*
 * Implementers accept the handler that events are passed to.
 */
package app.logging

import com.google.firebase.crashlytics.internal.common.o_2

/** Takes the handler that events are passed to. */
interface EventHandlerSource {
    fun registerHandler(handler: o_2)
}
