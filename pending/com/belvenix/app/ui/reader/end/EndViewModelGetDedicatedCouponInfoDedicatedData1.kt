/*
 * Callback that forwards each received DedicatedData to the view model's dedicatedData stream.
 */
package com.belvenix.app.ui.reader.end

import app.model.DedicatedData

internal class EndViewModelGetDedicatedCouponInfoDedicatedData1(private val viewModel: EndViewModel) : (DedicatedData) -> Unit {
    override fun invoke(data: DedicatedData) {
        viewModel.dedicatedData.onNext(data)
    }
}
