package com.belvenix.app.ui.rewards

import io.reactivex.subjects.BehaviorSubject

/** The rewards page's view model under the name the page and the view-model factory use. */
typealias RewardsViewModel = MissionViewModel

/** Whether the subject holds a value (BehaviorSubject.hasValue under the name the rewards page uses). */
internal fun <T> BehaviorSubject<T>.j(): Boolean = hasValue()

/** The subject's current value, or null (BehaviorSubject.getValue under the name the rewards page uses). */
internal fun <T> BehaviorSubject<T>.i(): T? = value
