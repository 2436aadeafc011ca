// Stand-in for the rhine sample's base-class plumbing (com.qingmei2.rhine): finds the nearest Kodein container.
package com.qingmei2.rhine.base.view

import android.content.Context
import android.content.ContextWrapper
import androidx.fragment.app.Fragment
import org.kodein.di.Kodein
import org.kodein.di.KodeinAware

/** The Kodein of the nearest enclosing owner that has one: a parent fragment, the activity, then the application. */
internal fun closestKodeinOf(fragment: Fragment): Kodein {
    var parent = fragment.parentFragment
    while (parent != null) {
        if (parent is KodeinAware) return parent.kodein
        parent = parent.parentFragment
    }
    return closestKodeinOf(fragment.requireContext())
}

internal fun closestKodeinOf(context: Context): Kodein {
    var current: Context? = context
    while (current != null) {
        if (current is KodeinAware) return current.kodein
        current = if (current is ContextWrapper && current.baseContext !== current) current.baseContext else null
    }
    val app = context.applicationContext
    if (app is KodeinAware) return app.kodein
    throw IllegalStateException("No Kodein container found for $context: the Application must be KodeinAware")
}
