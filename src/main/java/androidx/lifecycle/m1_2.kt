/*
 * A second run does nothing, so an early run plus the queued run delivers the event only once; a
 * null event only marks it as run.
 */
package androidx.lifecycle

/**
 * Hands [event] to [registry] once: a service's lifecycle dispatcher posts one of these per event
 * and runs the previous one first if it has not run yet.
 */
class m1_2(private val registry: LifecycleRegistry, private val event: Lifecycle.Event?) : Runnable {
    private var wasExecuted = false

    override fun run() {
        if (!wasExecuted) {
            event?.let { registry.handleLifecycleEvent(it) }
            wasExecuted = true
        }
    }
}
