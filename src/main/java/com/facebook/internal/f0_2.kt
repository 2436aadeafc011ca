package com.facebook.internal

import java.util.concurrent.ConcurrentLinkedQueue

/**
 * The app settings of the Facebook SDK under its short name: [e] the callbacks waiting for the
 * settings, [d] loads them, [h] queries them, [b] reads them without a query.
 */
object f0_2 {
    @JvmField
    val e: ConcurrentLinkedQueue<Any> = ConcurrentLinkedQueue()

    @JvmStatic
    fun d() = FetchedAppSettingsManager.loadAppSettingsAsync()

    @JvmStatic
    fun h(applicationId: String, forceRequery: Boolean): FetchedAppSettings? =
        FetchedAppSettingsManager.queryAppSettings(applicationId, forceRequery)

    @JvmStatic
    fun b(applicationId: String): FetchedAppSettings? =
        FetchedAppSettingsManager.getAppSettingsWithoutQuery(applicationId)
}

/** The restrictive data setting (the short name the setup reads). */
val FetchedAppSettings.o: String? get() = restrictiveDataSetting

/** The error classification (the short name the request code reads). */
val FetchedAppSettings.f: FacebookRequestErrorClassification get() = errorClassification
