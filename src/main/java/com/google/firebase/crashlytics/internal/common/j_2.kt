package com.google.firebase.crashlytics.internal.common

/** Holds the crash-report controller ([e]) for the settings callbacks. */
class j_2(@JvmField val e: l_2)
