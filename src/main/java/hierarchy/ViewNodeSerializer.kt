/*
 * Delegates in one call to the Facebook SDK's ViewHierarchy, so the JSON keys and the depth walked
 * are whatever that SDK produces.
 */
package hierarchy

import android.view.View
import com.facebook.appevents.codeless.internal.ViewHierarchy
import org.json.JSONObject

/** A view and its children as JSON (class, text, bounds, ...), for the view-indexing report. */
object ViewNodeSerializer {
    @JvmStatic
    fun describe(view: View): JSONObject = ViewHierarchy.getDictionaryOfView(view)
}
