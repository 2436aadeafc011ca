/*
 * Both lookups hand the view straight to the Facebook SDK's ViewHierarchy and return its string
 * unchanged.
 */
package hierarchy

import android.view.View
import com.facebook.appevents.codeless.internal.ViewHierarchy

/** The text and hint a view shows. */
object ViewInspector {
    @JvmStatic
    fun textOf(view: View): String = ViewHierarchy.getTextOfView(view)

    @JvmStatic
    fun hintOf(view: View): String = ViewHierarchy.getHintOfView(view)
}
