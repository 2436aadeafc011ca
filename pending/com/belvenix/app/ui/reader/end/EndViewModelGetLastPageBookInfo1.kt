/*
 * Callback that forwards each received LastPageBookInfo to the view model's lastPageBookInfo
 * stream.
 */
package com.belvenix.app.ui.reader.end

import app.model.LastPageBookInfo

internal class EndViewModelGetLastPageBookInfo1(private val viewModel: EndViewModel) : (LastPageBookInfo) -> Unit {
    override fun invoke(info: LastPageBookInfo) {
        viewModel.lastPageBookInfo.onNext(info)
    }
}
