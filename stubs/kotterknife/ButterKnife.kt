// Stand-in for kotterknife (view-binding property delegates), written from the app's calls:
// `private val title: TextView by bindView(R.id.title)` in activities, fragments, dialogs, views and view holders.
package kotterknife

import android.app.Activity
import android.app.Dialog
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

fun <V : View> View.bindView(id: Int): ReadOnlyProperty<View, V> =
    ViewById(id) { _ -> this }

fun <V : View> Activity.bindView(id: Int): ReadOnlyProperty<Activity, V> =
    ViewById(id) { _ -> window.decorView }

fun <V : View> Dialog.bindView(id: Int): ReadOnlyProperty<Dialog, V> =
    ViewById(id) { _ -> window?.decorView }

fun <V : View> DialogFragment.bindView(id: Int): ReadOnlyProperty<DialogFragment, V> =
    ViewById(id) { _ -> view ?: dialog?.window?.decorView }

fun <V : View> Fragment.bindView(id: Int): ReadOnlyProperty<Fragment, V> =
    ViewById(id) { _ -> view }

fun <V : View> RecyclerView.ViewHolder.bindView(id: Int): ReadOnlyProperty<RecyclerView.ViewHolder, V> =
    ViewById(id) { _ -> itemView }

fun <V : View> View.bindOptionalView(id: Int): ReadOnlyProperty<View, V?> =
    OptionalViewById(id) { _ -> this }

fun <V : View> Activity.bindOptionalView(id: Int): ReadOnlyProperty<Activity, V?> =
    OptionalViewById(id) { _ -> window.decorView }

fun <V : View> Fragment.bindOptionalView(id: Int): ReadOnlyProperty<Fragment, V?> =
    OptionalViewById(id) { _ -> view }

/**
 * Looks the view up under the owner's current root on first read and keeps it while that root
 * stays the same (a fragment that recreates its view gets the new one).
 */
private class ViewById<T, V : View>(
    private val id: Int,
    private val root: (T) -> View?
) : ReadOnlyProperty<T, V> {
    private var cachedRoot: View? = null
    private var cached: V? = null

    override fun getValue(thisRef: T, property: KProperty<*>): V {
        val r = root(thisRef)
            ?: throw IllegalStateException("View ID $id for '${property.name}' read before the view exists.")
        val hit = cached
        // kotterknife itself keeps the first view it finds for the property's whole life, even
        // after a fragment recreates its view.
        if (hit != null && cachedRoot === r) return hit
        @Suppress("UNCHECKED_CAST")
        val found = r.findViewById<View>(id) as V?
            ?: throw IllegalStateException("View ID $id for '${property.name}' not found.")
        cachedRoot = r
        cached = found
        return found
    }
}

private class OptionalViewById<T, V : View>(
    private val id: Int,
    private val root: (T) -> View?
) : ReadOnlyProperty<T, V?> {
    /**
     * kotterknife caches this result too, null included, after the first read; here every read
     * looks the view up again.
     */
    override fun getValue(thisRef: T, property: KProperty<*>): V? {
        @Suppress("UNCHECKED_CAST")
        return root(thisRef)?.findViewById<View>(id) as V?
    }
}
