package app.task

import androidx.recyclerview.widget.RecyclerView
import com.airbnb.epoxy.EpoxyRecyclerView

// EpoxyRecyclerView's adapter-removal state under the short names DispatchRunnable uses: P1 whether
// the removal is posted, M1 the adapter kept after removal (both private in Epoxy, read and written
// by reflection), C0 swapAdapter; and a() for clearing a recycled-view pool.

private fun epoxyField(name: String) =
    EpoxyRecyclerView::class.java.getDeclaredField(name).apply { isAccessible = true }

internal var EpoxyRecyclerView.P1: Boolean
    get() = epoxyField("isRemoveAdapterRunnablePosted").getBoolean(this)
    set(value) = epoxyField("isRemoveAdapterRunnablePosted").setBoolean(this, value)

internal var EpoxyRecyclerView.M1: RecyclerView.Adapter<*>?
    get() = epoxyField("removedAdapter").get(this) as RecyclerView.Adapter<*>?
    set(value) = epoxyField("removedAdapter").set(this, value)

internal fun EpoxyRecyclerView.C0(adapter: RecyclerView.Adapter<*>?, removeAndRecycleExistingViews: Boolean) =
    swapAdapter(adapter, removeAndRecycleExistingViews)

internal fun RecyclerView.RecycledViewPool.a() = clear()
