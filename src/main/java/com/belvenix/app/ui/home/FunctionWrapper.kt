/*
 * Adapts one stored target to three callback interfaces. apply casts the target to a function
 * returning a list or a CostBookState, accept invokes it as a one-argument function, and onRefresh
 * treats it as the HomeFragment. A target of the wrong kind fails with a ClassCastException only
 * when the callback fires.
 */
package com.belvenix.app.ui.home

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.binding.HomePageBinding
import app.state.CostBookState

// kind selects which of the wrapped callbacks this instance adapts
class FunctionWrapper(
    private val target: Any,
    private val kind: Int
) : util.function.Function,
    util.function.Consumer, SwipeRefreshLayout.OnRefreshListener {
    override fun apply(t: Any?): Any? {
        return when (kind) {
            // Kind 16 is the only kind whose result is a list; every other kind yields a
            // CostBookState.
            16 -> {
                (target as (Any?) -> List<Any?>).invoke(t)
            }
            else -> {
                (target as (Any?) -> CostBookState).invoke(t)
            }
        }
    }

    override fun accept(t: Any?) {
        when (kind) {
            0 -> (target as (Any?) -> Unit).invoke(t)
            1 -> (target as (Any?) -> Unit).invoke(t)
            2 -> (target as (Any?) -> Unit).invoke(t)
            else -> (target as (Any?) -> Unit).invoke(t)
        }
    }

    /**
     * Pull-to-refresh shows the spinner and re-enables paging. It resets the controller, then
     * calls onCleared and empties the tag-book cache before requesting home data with true.
     */
    override fun onRefresh() {
        with(target as HomeFragment) {
            (binding as HomePageBinding).homePageRefresh.setRefreshing(true)
            loadMoreListener.setHasMoreData(true)
            homeController.refreshData()

            with(homeViewModel) {
                onCleared()
                tagBooksCache.clear()
                requestHomeData(true)
            }
        }
    }
}
