package androidx.recyclerview.widget

/** The banners' pager snapping (kind 1): one page per fling, the page centred. */
open class s0_2(@JvmField val kind: Int) : PagerSnapHelper() {
    /** Attaches the snapping to [recyclerView] (null detaches it). */
    fun a(recyclerView: RecyclerView?) = attachToRecyclerView(recyclerView)
}
