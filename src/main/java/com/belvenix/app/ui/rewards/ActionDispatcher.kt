package com.belvenix.app.ui.rewards

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function

// The type only tells the call sites apart; each of them forwards to the wrapped function.
class ActionDispatcher(private val target: Any, private val type: Int) : Function<Any?, Any?>, Consumer<Any?>,
    SwipeRefreshLayout.OnRefreshListener {
    override fun accept(value: Any?) {
        (target as (Any?) -> Any?).invoke(value)
    }

    /**
     * Refresh needs a RewardsFragment target, while accept and apply need a one-argument function;
     * a mismatched target throws ClassCastException.
     */
    override fun onRefresh() {
        val missionFragment = target as RewardsFragment
        missionFragment.viewModel.requestMissionPage()
    }

    override fun apply(t: Any): Any? {
        return (target as (Any?) -> Any?).invoke(t)
    }
}
