package com.google.android.play.core.appupdate

import android.content.Context
import com.google.android.play.core.install.InstallStateUpdatedListener

/**
 * The app-update manager value a provider hands out, under the short name the provider uses:
 * Play Core's manager for [context]; b() stops telling a listener about install states.
 */
class e_2(context: Context) : AppUpdateManager by AppUpdateManagerFactory.create(context) {

    /** The provider's form: the update service and the last update info are the manager's own. */
    constructor(service: Any?, info: Any?, context: Context) : this(context)

    fun b(listener: InstallStateUpdatedListener) = unregisterListener(listener)
}
