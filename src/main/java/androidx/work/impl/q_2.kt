/*
 * One class that serves as several listener interfaces. The caller builds it with an owner and a
 * kind, and each method casts the owner to the type that method needs. A method called on an owner
 * of the wrong type throws ClassCastException.
 */
package androidx.work.impl

import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.reading.prefer.Prefer
import com.belvenix.app.ui.history.HistoryFragment
import com.belvenix.app.ui.home.discount.DiscountFragment
import com.belvenix.app.ui.home.recommend.SubRecommendFragment
import com.chad.library.adapter.base.BaseQuickAdapter
import dmw.mangacat.app.R
import io.reactivex.functions.Function3

/**
 * The small listeners of several screens under one short name; [kind] says which one was built
 * for [owner]: 13 the zip step that hands three values to a function, 19 the history toolbar's
 * edit/cancel items, 21 and 24 the pull-to-refresh of the discount and sub-recommend lists, 27 a
 * reading-preference row's check toggle, 6 a crash-report job run on the reporter's worker.
 */
class q_2(private val owner: Any, private val kind: Int) :
    Function3<Any, Any, Any, Unit>, Toolbar.OnMenuItemClickListener,
    SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.OnItemChildClickListener,
    java.util.concurrent.Callable<Any?> {

    /** Runs the wrapped job (kind 6). */
    override fun call(): Any? = (owner as java.util.concurrent.Callable<*>).call()

    /**
     * Passes the three zipped values straight to the owner function, in the same order.
     */
    @Suppress("UNCHECKED_CAST")
    override fun apply(t1: Any, t2: Any, t3: Any) {
        (owner as (Any?, Any?, Any?) -> Unit)(t1, t2, t3)
    }

    /** Edit shows the selection (and the cancel item); cancel leaves it (and shows edit while there are entries). */
    override fun onMenuItemClick(item: MenuItem): Boolean {
        val fragment = owner as HistoryFragment
        val menu = fragment.binding.toolbar.menu
        // Any item other than the edit item is treated as cancel.
        val editing = item.itemId == R.id.history_manager_edit
        fragment.setEditMode(editing)
        // The edit item (0) shows only outside edit mode and with a non-empty list. For example,
        // cancelling on an empty history hides both items.
        menu.getItem(0).isVisible = !editing && fragment.getAdapter().getData().size != 0
        menu.getItem(1).isVisible = editing
        return true
    }

    /** Asks the list again; the list's answer stops the spinner. */
    override fun onRefresh() {
        when (kind) {
            // Every kind except 21, including 24, refreshes the sub-recommend list.
            21 -> (owner as DiscountFragment).mViewModel.requestDiscountList()
            else -> (owner as SubRecommendFragment).mViewModel.requestSubRecommend()
        }
    }

    /** Checks or unchecks the tapped preference. */
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val prefer = adapter.getItem(position) as Prefer? ?: return
        // Toggles 1 to 0; any other stored value, not just 0, becomes 1.
        prefer.isChecked = if (prefer.isChecked == 1) 0 else 1
        adapter.notifyItemChanged(position)
    }
}
