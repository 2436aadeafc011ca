package com.belvenix.app.view.actiondialog

/** Names the user-action dialogs report their clicks under. */
object Constants {
    /** The event a popup click is tracked as (the one SensorsAnalytics.trackPopupClick sends). */
    const val TYPE_EVENT_NAME = "popup_click"
}
