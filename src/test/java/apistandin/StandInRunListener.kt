/*
 * A JUnit run listener that, before any test runs, sets the api.base.url property and a default
 * uncaught-exception handler, each only when none is set yet.
 */
package apistandin

import org.junit.runner.Description
import org.junit.runner.notification.RunListener

/**
 * Starts one API stand-in for the whole test run and points the app at it. The store that the
 * Application builds at its first start keeps that base URL, so every test talks to this one server.
 */
class StandInRunListener : RunListener() {
    override fun testRunStarted(description: Description?) {
        // An api.base.url that is already set is kept, and then no ApiStandIn server is started.
        if (System.getProperty("api.base.url") == null) {
            System.setProperty("api.base.url", ApiStandIn.start(0).baseUrl())
        }
        // The host JVM has no default handler of uncaught exceptions: SensorsData's, which the app starts, hands them
        // on to the default one, else ends the process as a device would. This one prints them, as the JVM does.
        if (Thread.getDefaultUncaughtExceptionHandler() == null) {
            // The message copies the JVM's own "Exception in thread" line, then prints the stack
            // trace to stderr.
            Thread.setDefaultUncaughtExceptionHandler { thread, e ->
                System.err.print("Exception in thread \"" + thread.name + "\" ")
                e.printStackTrace()
            }
        }
    }
}
