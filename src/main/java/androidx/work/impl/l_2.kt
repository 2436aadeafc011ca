package androidx.work.impl

import android.content.Context
import android.view.View
import android.view.ViewGroup
import app.ui.text.ViewTextRegistry

/**
 * The text-view registry of the main screen (kind 1): view class names mapped to the handler that
 * records and re-applies their text resources.
 */
class l_2(@JvmField val kind: Int) {
    @JvmField val a: MutableMap<String, ViewTextRegistry> = LinkedHashMap()

    /** Registers [handler] for views named [name]. */
    fun a(name: String, handler: ViewTextRegistry) {
        a[name] = handler
    }

    /** Walks [root]'s tree and lets the handler of each registered view's class name set its text. */
    fun b(context: Context, root: View) {
        a[root.javaClass.simpleName]?.applyText(context, root)
        if (root is ViewGroup) {
            for (i in 0 until root.childCount) b(context, root.getChildAt(i))
        }
    }
}
