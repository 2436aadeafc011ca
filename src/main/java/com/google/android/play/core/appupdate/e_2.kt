package com.google.android.play.core.appupdate

import android.content.Context

/**
 * The app-update manager value a provider hands out, under the short name the provider uses:
 * Play Core's manager for [context].
 */
class e_2(context: Context) : AppUpdateManager by AppUpdateManagerFactory.create(context) {

    /** The provider's form: the update service and the last update info are the manager's own. */
    constructor(service: Any?, info: Any?, context: Context) : this(context)
}
