/*
 * Forwards each result to the class of the same simple name in app.work; the full package name
 * keeps the call from resolving to this class.
 */
package ie

import com.tapjoy.TJSetUserIDListener

/** Told whether Tapjoy took the user id; hands the answer to app.work.TapjoyUserIdCallback. */
class TapjoyUserIdCallback : TJSetUserIDListener {
    override fun onSetUserIDSuccess() = app.work.TapjoyUserIdCallback.onSetUserIDSuccess()

    override fun onSetUserIDFailure(error: String?) = app.work.TapjoyUserIdCallback.onSetUserIDFailure(error)
}
