/*
 * Observes a lifecycle through annotated handlers: one runs when it reaches ON_START, the other on
 * ON_STOP.
 */
package com.belvenix.app

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

class AppProcessObserver : LifecycleObserver {

    /**
     * Runs only once this observer has been added to a lifecycle.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onAppForceground() {

    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onAppBackgroud() {

    }
}
