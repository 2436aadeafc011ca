/*
 * Handles a failed recommend refresh the same way as the rank list path. When sections exist, it
 * schedules RefreshRecommendErrorRetry after 200 ms to flag the section at index as ERROR.
 */
package com.belvenix.app.ui.exclusive

import androidx.activity.v_2
import androidx.work.impl.g_2
import reactive.ReactiveStream
import resource.Resource
import resource.ResourceState
import java.util.concurrent.TimeUnit

internal class RefreshRecommendErrorHandler(
    private val model: ExclusiveViewModel,
    private val index: Int,
) : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        if (model.sections.isNotEmpty()) {
            // Mark the section as failed after a short delay.
            ReactiveStream.timer(200, TimeUnit.MILLISECONDS).subscribe(
                RefreshRecommendErrorRetry(
                    model,
                    index
                )
            )
        }
        val code = g_2.a(it, "it", it)
        val desc = v_2.g(it, "desc")
        // The error is published right away, before the delayed state change, and carries no data.
        model.errorSubject.onNext(Resource(ResourceState.ErrorStatus(code, desc), null))
    }
}
