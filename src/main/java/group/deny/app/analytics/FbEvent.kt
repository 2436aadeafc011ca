/*
 * Tracks a dialog-shown event with its page and dialog id, and nothing is sent while sensorsApi is
 * null.
 */
package group.deny.app.analytics

import org.json.JSONObject

/** Analytics events of the user-action dialogs. */
object FbEvent {
    /** A user-action dialog [id] was shown on [page]. */
    fun showDialog(page: String, id: String) {
        SensorsAnalytics.sensorsApi?.track("dialog_show", JSONObject().put("page", page).put("dialog_id", id))
    }
}
