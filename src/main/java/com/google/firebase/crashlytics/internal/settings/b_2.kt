package com.google.firebase.crashlytics.internal.settings

/** Crash-report settings as loaded, under the short name the settings callbacks use. */
class b_2
