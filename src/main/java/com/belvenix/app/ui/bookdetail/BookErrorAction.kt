/*
 * Maps a resource status onto the book page's loading, content and error views. The bottom card is
 * hidden while loading and shown again on success or on an error over existing data.
 */
package com.belvenix.app.ui.bookdetail

import android.view.View
import app.binding.BookDetailBinding
import group.deny.handynovel.base.ComponentResource
import group.deny.handynovel.base.ErrorState2
import group.deny.handynovel.base.LoadingState2
import group.deny.handynovel.base.SuccessState

class BookErrorAction(private val fragment: BookDetailFragment) : (ComponentResource) -> Unit{
    override fun invoke(p1: ComponentResource) {
        when (p1.status) {
            LoadingState2 -> {
                // Show loading view
                if (fragment.controller.hasBookData()) {
                    fragment.controller.showLoading(true)
                    (fragment.binding as BookDetailBinding).bottomCard.visibility = View.GONE
                }
            }

            SuccessState -> {
                fragment.controller.showLoading(false)
                (fragment.binding as BookDetailBinding).bottomCard.visibility = View.VISIBLE
            }

            is ErrorState2 -> {
                // Show error view
                if (!fragment.controller.hasBookData()) {
                    fragment.stateHelper.showError()
                } else {
                    fragment.controller.showLoading(false)
                    (fragment.binding as BookDetailBinding).bottomCard.visibility = View.VISIBLE
                }
            }
        }
    }
}
