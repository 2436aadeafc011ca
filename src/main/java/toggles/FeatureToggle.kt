/*
 * One process-wide flag, off at start, read and set atomically from any thread.
 */
package toggles

import java.util.concurrent.atomic.AtomicBoolean

/** A feature switch of the SDK setup. */
object FeatureToggle {
    @JvmField
    val active = AtomicBoolean(false)
}
