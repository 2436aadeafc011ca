package com.google.android.play.core.appupdate

/** The app-update manager value a provider hands out, under the short name the provider uses. */
class e_2
