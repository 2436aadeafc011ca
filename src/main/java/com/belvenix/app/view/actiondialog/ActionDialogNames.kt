package com.belvenix.app.view.actiondialog

import com.airbnb.epoxy.EpoxyVisibilityTracker

/** Names the user-action dialogs report their clicks under. */
object Constants {
    /** The event a popup click is tracked as (the one SensorsAnalytics.trackPopupClick sends). */
    const val TYPE_EVENT_NAME = "popup_click"
}

/** Epoxy's partial-impression threshold (percent of an item on screen) under the name the dialogs set it by. */
var EpoxyVisibilityTracker.k: Int?
    get() = partialImpressionThresholdPercentage
    set(value) {
        partialImpressionThresholdPercentage = value
    }
