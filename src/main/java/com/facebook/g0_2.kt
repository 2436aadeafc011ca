/*
 * Checks initialization first, so the auto-log setting is never read before the SDK is
 * initialized.
 */
package com.facebook

/** Whether app events may be logged automatically (only once the SDK is initialised). */
object g0_2 {
    @JvmStatic
    fun isAutoLogEnabled(): Boolean = FacebookSdk.isInitialized() && FacebookSdk.getAutoLogAppEventsEnabled()
}
