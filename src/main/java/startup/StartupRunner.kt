/*
 * Runs the steps on the calling thread in list order; a step that throws stops the rest.
 */
package startup

/** Runs the start-up steps a new user's first launch hands over (the splash screen's navigateFromSplash), in order. */
object StartupRunner {
    @JvmStatic
    fun start(steps: List<Runnable>) {
        steps.forEach { it.run() }
    }
}
