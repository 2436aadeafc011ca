/*
 * Maps a view's simple class name to its text handler; applyText then walks a view tree and hands
 * each matching view to its handler.
 */
package androidx.work.impl

import android.content.Context
import android.view.View
import android.view.ViewGroup
import app.ui.text.ViewTextRegistry

/**
 * The text-view registry of the main screen (kind 1): view class names mapped to the handler that
 * records and re-applies their text resources.
 */
class ViewTextHandlers(@JvmField val kind: Int) {
    @JvmField val handlers: MutableMap<String, ViewTextRegistry> = LinkedHashMap()

    /** Registers [handler] for views named [name]. */
    fun register(name: String, handler: ViewTextRegistry) {
        // A later registration under the same name replaces the earlier handler.
        handlers[name] = handler
    }

    /** Walks [root]'s tree and lets the handler of each registered view's class name set its text. */
    fun applyText(context: Context, root: View) {
        // Matches by simple name only, so same-named classes in different packages share a
        // handler. Unmatched views are skipped, but their children are still visited, depth first.
        handlers[root.javaClass.simpleName]?.applyText(context, root)
        if (root is ViewGroup) {
            for (i in 0 until root.childCount) applyText(context, root.getChildAt(i))
        }
    }
}
