/*
 * Carries an initializer and a step kind, to be run as a Runnable.
 */
package scheduling

/** A step of [initializer]'s scheduling, of the given [kind]. */
class WorkTask(@JvmField val initializer: WorkInitializer, @JvmField val kind: Int) : Runnable {
    override fun run() {}
}
