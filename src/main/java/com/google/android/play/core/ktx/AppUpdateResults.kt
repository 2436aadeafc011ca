/*
 * Holds an update check's result as one of three kinds, set by the constructor used; only a
 * downloaded update carries a manager.
 */
package com.google.android.play.core.ktx

import com.google.android.play.core.appupdate.AppUpdateManager

/**
 * What an app-update check found, as the update flow sends it: [a] no update available, c_2() an
 * update available (the flow goes on listening to its install state), c_2(manager) an update
 * downloaded and ready to be installed through [manager].
 */
class c_2 private constructor(
    /** 0 no update, 1 available, 2 downloaded. */
    @JvmField val kind: Int,
    @JvmField val manager: AppUpdateManager?,
) {
    /**
     * kind 1 with no manager.
     */
    constructor() : this(1, null)

    /**
     * kind 2 keeps the manager used later to install the update.
     */
    constructor(manager: AppUpdateManager) : this(2, manager)

    /**
     * The no-update result is one shared instance, so every caller gets the same object.
     */
    companion object {
        /** No update is available. */
        @JvmField
        val a = c_2(0, null)
    }
}
