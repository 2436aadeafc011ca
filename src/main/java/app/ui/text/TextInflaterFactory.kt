/*
 * Builds only the views whose tag name has an entry in registry.handlers. For each view it builds,
 * it records the string resource id of the text attribute in that entry's textIds map, under
 * ViewTextRegistry.viewKey. A bare name gets a framework package prefix, while a dotted name is
 * created as a full class name. Any other name, or a creation failure, returns null so the default
 * inflater creates the view.
 */
package app.ui.text

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.work.impl.ViewTextHandlers

// Inflates registered view names and records the string resource of their "text" attribute.
class TextInflaterFactory(val registry: ViewTextHandlers) : LayoutInflater.Factory2 {
    /**
     * This overload always declines; all the work is in the four-argument overload.
     */
    override fun onCreateView(name: String, context: Context, attrs: AttributeSet): View? {
        return null
    }

    override fun onCreateView(
        parent: View?,
        name: String,
        context: Context,
        attrs: AttributeSet
    ): View? {
        // Only names with an entry in registry.handlers are inflated here; returning null lets the
        // default inflater handle the rest.
        registry.handlers[name] ?: return null
        var view: View? = null

        try {
            // A name with no dot is a framework short name; android.view. is tried only for the
            // exact name View, then android.widget., then android.webkit.
            view = when {
                -1 == name.indexOf('.') -> {
                    var controlView: View? = null
                    if ("View" == name) controlView = LayoutInflater.from(context)
                        .createView(name, "android.view.", attrs)
                    if (controlView == null) controlView = LayoutInflater.from(context)
                        .createView(name, "android.widget.", attrs)
                    if (controlView == null) controlView = LayoutInflater.from(context)
                        .createView(name, "android.webkit.", attrs)
                    controlView
                }
                else -> LayoutInflater.from(context).createView(name, null, attrs)
            }
        } catch (e: Exception) {
            // 不处理异常
        }


        // A null view means creation threw or matched no prefix.
        if (view != null) {
            registry.handlers[name]?.apply {
                attrs.apply {
                    // Only the first text attribute is checked; a literal string yields the -1
                    // default and records nothing.
                    repeat(attributeCount) { index ->
                        if (getAttributeName(index) == "text") {
                            val resId = getAttributeResourceValue(index, -1)
                            if (resId != -1) {
                                // A view with hash 42 and id 7 is stored under "42:7".
                                textIds[ViewTextRegistry.viewKey(view)] = resId
                            }
                            return@apply
                        }
                    }
                }
            }
            return view
        }
        return null
    }
}
