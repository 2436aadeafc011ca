/*
 * Wraps a target so that one object can serve as an RxJava Consumer, an RxJava Function or a
 * swipe-refresh listener, with methodId choosing the behaviour. apply calls the target as a
 * one-argument function and casts the result, and accept forwards values.
 */
package com.belvenix.app.ui.exclusive

import app.binding.HomePageBinding
import state.CostBookState

class FunctionAdapter(val target: Any, val methodId: Int) :
    io.reactivex.functions.Consumer<Any>, io.reactivex.functions.Function<Any, Any>, androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener {
    override fun accept(p0: Any) {
        when (methodId) {
            0 -> RefreshRecommend2.accept(target as Function1<Any, Unit>, p0)
            1 -> RequestRankingListSubscribe2.accept(target as Function1<Any, Unit>, p0)
            else -> (target as Function1<Any, Unit>).invoke(p0)
        }
    }

    override fun apply(p0: Any): Any {
        return when (methodId) {
            9 -> {
                (target as Function1<Any, Any>).invoke(p0) as List<*>
            }
            else -> {
                (target as Function1<Any, Any>).invoke(p0) as CostBookState
            }
        }
    }

    /**
     * The target must be ExclusiveFragment. onCleared resets the page, appLink and subscriptions
     * before requestHomeData, so the new request's disposable survives.
     */
    override fun onRefresh() {
        val activity = target as ExclusiveFragment
        val binding = activity.binding
        (binding as HomePageBinding).homePageRefresh.setRefreshing(true)
        activity.loadMoreListener.setHasMoreData(true)
        activity.exclusiveController.refreshData()
        val currentFragment = activity.getViewModel()
        currentFragment.onCleared()
        currentFragment.tagResultCache.clear()
        currentFragment.requestHomeData(true)
    }
}
