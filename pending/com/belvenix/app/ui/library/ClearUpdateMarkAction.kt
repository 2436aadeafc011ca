/*
 * Handles clearing the update mark from the more-dialog by recording an analytics event, then
 * building a chain of two LibraryTask steps on the fragment's presenter.
 */
package com.belvenix.app.ui.library

import group.deny.app.analytics.SensorsAnalytics
import io.reactivex.internal.operators.completable.c_2
import schedulers.RxSchedulers

/**
 * 更多弹窗中清除更新标志
 */
internal class ClearUpdateMarkAction(
    private val fragment: LibraryFragment,
) : () -> Unit {
    override fun invoke() {
        // The ?. call skips tracking when api is null, and the clearing still runs.
        SensorsAnalytics.api?.track("clear_update_mark")
        val viewModel = fragment.presenter()
        val disposable = c_2(LibraryTask(viewModel, 3), 1)
            .h(RxSchedulers.DEFAULT)
            .c(LibraryTask(viewModel, 4))
            .e()
        // Keeping the disposable in viewModel.disposables lets it be disposed along with the view
        // model's other subscriptions.
        viewModel.disposables.add(disposable)
    }
}
