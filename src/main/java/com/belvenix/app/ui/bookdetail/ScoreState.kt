/*
 * Adds Score-typed access to the shared request state. loadStatus, second and score only read
 * status and data and keep no state of their own.
 */
package com.belvenix.app.ui.bookdetail

import app.model.Score
import state.ComponentState
import state.CostBookState

/**
 * A score request's state and the user's score of the book it brought ([data]), also under the
 * names the score views read it by (loadStatus and second, score).
 */
class ScoreState(status: ComponentState, override val data: Score?) : CostBookState(status, data) {
    val loadStatus: ComponentState get() = status
    val second: Score? get() = data
    val score: Score? get() = data
}
