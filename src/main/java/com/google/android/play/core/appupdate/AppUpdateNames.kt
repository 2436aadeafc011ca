package com.google.android.play.core.appupdate

// Play Core's app-update classes under the short names the merged classes use.

/** What the store says about an update of the app. */
typealias a_2 = AppUpdateInfo

/** Asks the store for updates and runs them. */
typealias b_2 = AppUpdateManager

/** The app-update manager as the update provider gives it for a context. */
typealias k_2 = e_2

/** The app-update manager as the event logger gives it for a context. */
typealias d_2 = e_2
