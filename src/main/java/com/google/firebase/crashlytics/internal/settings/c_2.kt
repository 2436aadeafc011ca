package com.google.firebase.crashlytics.internal.settings

/** The crash-report settings as the uncaught-exception handler is given them. */
typealias c_2 = b_2
