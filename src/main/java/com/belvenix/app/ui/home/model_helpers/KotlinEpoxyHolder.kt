/*
 * Lets Epoxy holders declare child views as delegated properties by view ID. bindView stores the
 * item view, and each bind(id) delegate looks its view up on first read and caches it. If the ID
 * is missing, it throws IllegalStateException naming the ID and property. Reading a delegate
 * before bindView fails, because the lateinit view is still unset.
 */
package com.belvenix.app.ui.home.model_helpers

import android.view.View
import androidx.annotation.IdRes
import com.airbnb.epoxy.EpoxyHolder
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

abstract class KotlinEpoxyHolder : EpoxyHolder() {
    private lateinit var view: View

    fun <V : View?> bind(@IdRes id: Int): ReadOnlyProperty<KotlinEpoxyHolder, V> {
        return Lazy { holder: KotlinEpoxyHolder, prop: KProperty<*> ->
            holder.view.findViewById<View>(id)
                ?: throw IllegalStateException("View ID $id for '${prop.name}' not found.")
        } as ReadOnlyProperty<KotlinEpoxyHolder, V>
    }

    override fun bindView(itemView: View) {
        view = itemView
    }

    private class Lazy<out V : Any>(private val initializer: (KotlinEpoxyHolder, KProperty<*>) -> V) : ReadOnlyProperty<KotlinEpoxyHolder, V> {
        /**
         * Sentinel meaning the view has not been looked up yet, distinct from any real lookup
         * result.
         */
        private object EMPTY

        private var value: Any? = EMPTY
        override fun getValue(thisRef: KotlinEpoxyHolder, property: KProperty<*>): V {
            if (value == EMPTY) {
                value = initializer(thisRef, property)
            }
            @Suppress("UNCHECKED_CAST")
            return value as V
        }
    }
}
