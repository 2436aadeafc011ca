package app.model

/** The events that come with a recharge result (DialogRecommend.event): DialogEventList. */
typealias RechargeEvent = DialogEventList
