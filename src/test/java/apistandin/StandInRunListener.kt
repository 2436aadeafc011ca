package apistandin

import org.junit.runner.Description
import org.junit.runner.notification.RunListener

/**
 * Starts one API stand-in for the whole test run and points the app at it. The store that the
 * Application builds at its first start keeps that base URL, so every test talks to this one server.
 */
class StandInRunListener : RunListener() {
    override fun testRunStarted(description: Description?) {
        if (System.getProperty("api.base.url") == null) {
            System.setProperty("api.base.url", ApiStandIn.start(0).baseUrl())
        }
    }
}
