/*
 * Type aliases give the gift screen's loaded values their own names. UserInfoDigest wraps a User
 * as a success state without data, so it travels on the same state streams as the other results.
 */
package com.belvenix.app.ui.gift

// What the gift view model loads, by the names it gives them: the book's top three rewarders, the
// user's ticket balance (the amount) and one gift pack of the user's list.
typealias TopReward = app.model.BookReward
typealias TicketBalance = Int
typealias GiftPack = app.model.GiftPackItem

// The gift dialog reads each send or vote result as a state (status and data).
typealias RewardAction = state.CostBookState

/**
 * The user's details as the gift view model pushes them: a success state without data, so the
 * dialog stays open when they change.
 */
class UserInfoDigest(val user: app.model.User) : state.CostBookState(state.SuccessState, null) {
    /** The user's balance that a gift's price is checked against (the coins held). */
    val user_balance: Int get() = user.coin

    /**
     * createInstance is static for Java callers and only calls the constructor.
     */
    companion object {
        @JvmStatic
        fun createInstance(user: app.model.User) = UserInfoDigest(user)
    }
}
