package com.belvenix.app

import android.app.Application
import androidx.lifecycle.ProcessLifecycleOwner
import group.deny.belvenix.injection.Injection

/**
 * The application: sets up the app-wide parts at start and holds the state that screens and
 * workers share.
 */
class BelveNixApplication : Application() {

    companion object {
        const val DEFAULT_ID = 0
    }

    override fun onCreate() {
        super.onCreate()
        Injection.init(this)
        ProcessLifecycleOwner.get().lifecycle.addObserver(AppProcessObserver())
    }
}
