/*
 * Puts a successful share request's result on the share stream.
 */
package com.belvenix.app.ui.reader.end

import app.model.ShareInfo
import state.TypedState
import state.SuccessState

/**
 * Share success carries the share info itself as payload.
 */
internal class ShareInfoSuccessHandler(private val viewModel: EndViewModel) : (ShareInfo) -> Unit {
    override fun invoke(info: ShareInfo) {
        // Unlike the vote and prize handlers, the payload here is the received object itself
        // rather than true.
        viewModel.shareState.onNext(TypedState(SuccessState, info))
    }
}
