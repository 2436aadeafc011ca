package model

/** A crash report as the transport sends it. */
typealias PayloadModel = com.google.firebase.crashlytics.internal.model.CrashlyticsReport
