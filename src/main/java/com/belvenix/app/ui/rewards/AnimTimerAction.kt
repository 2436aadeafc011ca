package com.belvenix.app.ui.rewards

/** Signals the reward animation on every timer tick. */
private class AnimTimerAction(private val model: MissionViewModel) : (Long) -> Unit {
    /**
     * The tick value is ignored, and every call pushes the same true.
     */
    override fun invoke(tick: Long) {
        model.animSubject.onNext(true)
    }
}
