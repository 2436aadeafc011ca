/*
 * On success, passes the data, read as a Score, to the controller's user-score display. Null data
 * or any other status does nothing.
 */
package com.belvenix.app.ui.bookdetail

import app.model.Score
import group.deny.handynovel.base.ComponentResource
import group.deny.handynovel.base.SuccessState

class SubscribeScoreAction(private val fragment: BookDetailFragment) : (ComponentResource) -> Unit {
    override fun invoke(p1: ComponentResource) {
        if (p1.status == SuccessState) {
            val score = p1.data as Score?
            if (score != null) {
                fragment.controller.setUserScoreInfo(score)
            }
        }
    }
}
