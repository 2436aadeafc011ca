/*
 * Error callback for a recommendation refresh. When items is non-empty, it subscribes a 200 ms
 * timer that runs RecommendStateError for index. Whether or not items exist, it then emits an
 * ErrorStatus Resource with null data, built from the throwable's code and description.
 */
package com.belvenix.app.ui.home

import ae.DelayedObservable
import androidx.activity.v_2
import androidx.work.impl.g_2
import md.Resource
import md.ResourceState
import java.util.concurrent.TimeUnit

private class RecommendRefreshFailure(
    private val viewModel: HomeViewModel,
    private val index: Int
) : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        if (viewModel.items.isNotEmpty()) {
            DelayedObservable.timer(200L, TimeUnit.MILLISECONDS)
                .subscribe(RecommendStateError(viewModel, index))
        }
        val code = g_2.a(it, "it", it)
        val desc = v_2.g(it, "desc")
        viewModel.errorMessages.onNext(Resource(ResourceState.ErrorStatus(code, desc), null))
    }
}
