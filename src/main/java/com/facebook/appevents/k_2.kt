package com.facebook.appevents

/** A callback that waits for the app settings (registered with com.facebook.internal.f0_2.pendingCallbacks). */
class k_2
