/*
 * Exposes two private fields of EpoxyRecyclerView by reflection as extension properties. Every get
 * or set looks its field up again. If Epoxy lacks a field of that name, the access throws
 * NoSuchFieldException.
 */
package app.task

import androidx.recyclerview.widget.RecyclerView
import com.airbnb.epoxy.EpoxyRecyclerView

// EpoxyRecyclerView's adapter-removal state as DispatchRunnable uses it: removeAdapterPosted whether
// the removal is posted, keptAdapter the adapter kept after removal (both private in Epoxy, read and written
// by reflection).

private fun epoxyField(name: String) =
    EpoxyRecyclerView::class.java.getDeclaredField(name).apply { isAccessible = true }

internal var EpoxyRecyclerView.removeAdapterPosted: Boolean
    get() = epoxyField("isRemoveAdapterRunnablePosted").getBoolean(this)
    set(value) = epoxyField("isRemoveAdapterRunnablePosted").setBoolean(this, value)

/**
 * The nullable cast lets a cleared field read back as null.
 */
internal var EpoxyRecyclerView.keptAdapter: RecyclerView.Adapter<*>?
    get() = epoxyField("removedAdapter").get(this) as RecyclerView.Adapter<*>?
    set(value) = epoxyField("removedAdapter").set(this, value)
