package t.a.i0.j

import android.app.Activity
import android.app.Dialog
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import kotlin.properties.ReadOnlyProperty
import kotterknife.bindView

/**
 * Lazy view binders that the comic version's screens call under this name (g, i and j do the
 * same): the property finds its view by id the first time it is read.
 */
object c {
    @JvmStatic fun <V : View> g(owner: Activity, id: Int): ReadOnlyProperty<Activity, V> = owner.bindView(id)
    @JvmStatic fun <V : View> g(owner: Fragment, id: Int): ReadOnlyProperty<Fragment, V> = owner.bindView(id)
    @JvmStatic fun <V : View> g(owner: Dialog, id: Int): ReadOnlyProperty<Dialog, V> = owner.bindView(id)
    @JvmStatic fun <V : View> g(owner: View, id: Int): ReadOnlyProperty<View, V> = owner.bindView(id)
    @JvmStatic fun <V : View> g(owner: RecyclerView.ViewHolder, id: Int): ReadOnlyProperty<RecyclerView.ViewHolder, V> = owner.bindView(id)

    @JvmStatic fun <V : View> i(owner: Activity, id: Int): ReadOnlyProperty<Activity, V> = owner.bindView(id)
    @JvmStatic fun <V : View> i(owner: Fragment, id: Int): ReadOnlyProperty<Fragment, V> = owner.bindView(id)
    @JvmStatic fun <V : View> i(owner: Dialog, id: Int): ReadOnlyProperty<Dialog, V> = owner.bindView(id)
    @JvmStatic fun <V : View> i(owner: View, id: Int): ReadOnlyProperty<View, V> = owner.bindView(id)
    @JvmStatic fun <V : View> i(owner: RecyclerView.ViewHolder, id: Int): ReadOnlyProperty<RecyclerView.ViewHolder, V> = owner.bindView(id)

    @JvmStatic fun <V : View> j(owner: Activity, id: Int): ReadOnlyProperty<Activity, V> = owner.bindView(id)
    @JvmStatic fun <V : View> j(owner: Fragment, id: Int): ReadOnlyProperty<Fragment, V> = owner.bindView(id)
    @JvmStatic fun <V : View> j(owner: Dialog, id: Int): ReadOnlyProperty<Dialog, V> = owner.bindView(id)
    @JvmStatic fun <V : View> j(owner: View, id: Int): ReadOnlyProperty<View, V> = owner.bindView(id)
    @JvmStatic fun <V : View> j(owner: RecyclerView.ViewHolder, id: Int): ReadOnlyProperty<RecyclerView.ViewHolder, V> = owner.bindView(id)
}
