/*
 * Both callbacks are empty, so a connect success or failure has no effect here.
 */
package ie

import com.tapjoy.TJConnectListener

/** Told when Tapjoy has connected (the user id went with the connect flags); a failure is dropped. */
class TapjoyConnectListener : TJConnectListener {
    override fun onConnectSuccess() {}

    override fun onConnectFailure() {}
}
