package com.belvenix.app.ui.gift

// What the gift view model loads, by the names it gives them: the book's top three rewarders, the
// user's ticket balance (the amount) and one gift pack of the user's list.
typealias TopReward = app.model.BookReward
typealias TicketBalance = Int
typealias GiftPack = app.model.GiftPackItem
