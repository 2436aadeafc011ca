/*
 * The shared AtomicBoolean starts false, so one thread can win compareAndSet(false, true).
 */
package autostart

import java.util.concurrent.atomic.AtomicBoolean

/** Starts the automatic event logging once: [started] is raised before [start]. */
object AutoStartManager {
    @JvmField
    val started = AtomicBoolean(false)

    @JvmStatic
    fun start() {}
}
