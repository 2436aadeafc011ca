/*
 * Base for named timers with a start time and listener; subclasses define how elapsed milliseconds
 * are measured.
 */
package app.timer

import app.shimmer.ActiveItemClickListener

abstract class NamedTimer(val name: String, val active: Boolean) {
    var startTime = -1L

    var listener: ActiveItemClickListener? = null

    final override fun toString(): String {
        return this.name
    }

    abstract fun elapsedMillis(): Long
}
