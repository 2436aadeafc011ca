package com.belvenix.app.ui.payment.dialog

/** An activity (campaign) shown on the payment pages, as the dialog's view model names it. */
typealias ItemPaymentActivityEvent = com.elritix.domain.model.ActOperation

/** The step that turns a failed order request into an error state (kind 2), as the reader's payment dialog uses it too. */
typealias ReaderEventListener = com.belvenix.app.ui.rewards.MissionMapper
