/*
 * A process-wide indexing switch; AtomicBoolean keeps its changes visible across threads.
 */
package screenshot

import java.util.concurrent.atomic.AtomicBoolean

/** Whether view indexing (screen reports) is on; off until it is switched on. */
object ScreenshotSettings {
    @JvmField
    val indexingEnabled = AtomicBoolean(false)
}
