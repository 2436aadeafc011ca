package com.google.android.play.core.install

/**
 * An install state as the app's install listener reads it: [a] is the install status
 * (InstallStatus, e.g. 11 when the update has been downloaded).
 */
class zza(@JvmField val a: Int)
