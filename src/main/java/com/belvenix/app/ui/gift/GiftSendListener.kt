package com.belvenix.app.ui.gift

/** The reader's name for [GiftActions] (what the gift dialog reports after a send). */
typealias GiftSendListener = GiftActions
