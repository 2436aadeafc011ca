/*
 * Stores string resource ids per view instance and later writes them onto matching TextViews.
 */
package app.ui.text

import android.content.Context
import android.view.View
import android.widget.TextView

class ViewTextRegistry {
    val textIds = linkedMapOf<String, Int>()

    companion object {
        @JvmStatic
        fun viewKey(view: View): String {
            return view.hashCode().toString() + ":" + view.id
        }
    }

    fun applyText(context: Context, view: View) {
        if (view is TextView) {
            // Views that are not TextViews, and those with no recorded id, stay unchanged.
            val resId = textIds[viewKey(view)] ?: return
            view.text = context.getString(resId)
            return
        }
    }
}
