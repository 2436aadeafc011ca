/*
 * Dispatches on one integer, kind, fixed at construction, so one class can serve as several
 * different callbacks: a device-info extractor, an on/off switch handler and a value mapper.
 * getDeviceInfo reads the target or minimum SDK from the application info, or classifies the
 * device type from package-manager features. b(enabled) turns on one SDK component per kind. Most
 * of its branches are guarded by CrashShield, so a component already flagged as crashing is
 * skipped and any Throwable it raises is reported rather than thrown. apply converts its input
 * according to kind, and the instance holds no state besides kind.
 */
package app.sdk.setup

import android.content.Context
import android.os.Build

import arch.ValueMapper
import autostart.AutoStartManager
import background.BackgroundTask
import com.facebook.HttpMethod
import com.facebook.LoggingBehavior
import com.facebook.GraphRequest
import com.facebook.g0_2
import com.facebook.internal.FeatureManager
import com.facebook.internal.f0_2
import com.facebook.internal.Utility
import com.facebook.internal.u_2
import com.facebook.internal.FetchedAppSettingsManager
import com.facebook.FacebookSdk
import com.facebook.s_2
import com.facebook.x_2
import com.google.android.material.textfield.z_2
import com.google.common.base.Function
import com.google.common.collect.TreeBasedTable
import com.belvenix.app.ui.login.LoginSwitchDispatcher
import app.framework.common.ui.reader_group.JsonWriteHelper
import crashshield.CrashShield
import datafilter.DataFilterManager
import eventfilter.EventFilterManager
import instrumentation.InstrumentationManager
import logging.SdkLogger
import platforminfo.ContextInfoExtractor
import reactive.ValueFunction
import reporting.ReportCallback
import state.CostBookState
import state.ErrorState2
import toggles.FeatureToggle

import org.json.JSONException

/**
 * Each interface method branches on kind, and a kind that matches no branch falls to that method's
 * else case, so the same instance behaves differently in each method. For example, kind 27 yields
 * the target SDK from getDeviceInfo, but passed to b it starts the cloudbridge_settings request.
 */
class SdkSetupTask(@JvmField val kind: Int) : u_2, ValueMapper, ValueFunction, z_2, Function<Any?, Any?>, ContextInfoExtractor {

    /**
     * Every branch returns a string, and an empty string means nothing was found.
     */
    override fun getDeviceInfo(context: Context): String {
        return when (kind) {
            // A null applicationInfo yields an empty string rather than an exception; kind 28
            // handles minSdkVersion the same way.
            27 -> {
                val info = context.applicationInfo
                if (info != null) info.targetSdkVersion.toString() else ""
            }
            28 -> {
                val info = context.applicationInfo
                if (info != null) info.minSdkVersion.toString() else ""
            }
            else -> {
                // The checks run in a fixed order and the first match wins, so a device reporting
                // both television and watch features returns "tv". When nothing matches, the
                // branch returns the empty string.
                if (context.packageManager.hasSystemFeature("android.hardware.type.television")) return "tv"
                if (context.packageManager.hasSystemFeature("android.hardware.type.watch")) return "watch"
                if (context.packageManager.hasSystemFeature("android.hardware.type.automotive")) return "auto"
                // The embedded check runs only on API level 26 or higher, so an older device whose
                // only feature is embedded gets the empty string.
                if (Build.VERSION.SDK_INT >= 26) {
                    if (context.packageManager.hasSystemFeature("android.hardware.type.embedded")) return "embedded"
                }
                ""
            }
        }
    }

    /**
     * Only kind 0 acts when enabled is false; every other branch does nothing unless enabled is
     * true.
     */
    override fun b(enabled: Boolean) {
        when (kind) {
            // The flag is written to match enabled, so a later call with false clears what an
            // earlier call with true set.
            0 -> if (enabled) {
                // isCrashing is checked first so that a component CrashShield has already flagged
                // is left untouched. Throwables caught here go to handleThrowable and never reach
                // the caller.
                if (!CrashShield.isCrashing(FeatureToggle::class.java)) {
                    try {
                        FeatureToggle.active.set(true)
                    } catch (e: Throwable) {
                        CrashShield.handleThrowable(FeatureToggle::class.java, e)
                    }
                }
            } else {
                if (!CrashShield.isCrashing(FeatureToggle::class.java)) {
                    try {
                        FeatureToggle.active.set(false)
                    } catch (e: Throwable) {
                        CrashShield.handleThrowable(FeatureToggle::class.java, e)
                    }
                }
            }
            // Report handlers are registered only when enabled is true and g0_2.isAutoLogEnabled() returns true.
            // Otherwise nothing happens.
            12 -> if (enabled && g0_2.isAutoLogEnabled()) {
                FeatureManager.checkFeature(FeatureManager.Feature.CrashReport, LoginSwitchDispatcher(28))
                FeatureManager.checkFeature(FeatureManager.Feature.ErrorReport, LoginSwitchDispatcher(29))
                FeatureManager.checkFeature(FeatureManager.Feature.AnrReport, ReportCallback(0))
            }
            13 -> if (enabled) {
                if (!CrashShield.isCrashing(com.facebook.appevents.l_2::class.java)) {
                    try {
                        val callback = com.facebook.appevents.k_2()
                        // The callback is added to f0_2.pendingCallbacks before loadAppSettingsAsync() is called, so it is
                        // already registered when the load runs.
                        f0_2.pendingCallbacks.add(callback)
                        FetchedAppSettingsManager.loadAppSettingsAsync()
                    } catch (e: Throwable) {
                        CrashShield.handleThrowable(com.facebook.appevents.l_2::class.java, e)
                    }
                }
            }
            // These three branches only set a flag on s_2 and never clear it, so a later call with
            // false leaves it true.
            14 -> if (enabled) s_2.l = true
            15 -> if (enabled) s_2.m = true
            16 -> if (enabled) s_2.n = true
            17 -> if (enabled) {
                if (!CrashShield.isCrashing(BackgroundTask::class.java)) {
                    try {
                        // The inner catch silently drops any Exception thrown while getting the
                        // executor or submitting SetupRunnable(13). Only Throwables that are not
                        // Exceptions reach the outer catch and CrashShield.
                        try {
                            FacebookSdk.getExecutor().execute(SetupRunnable(13))
                        } catch (e: Exception) {
                            // executor unavailable: skip
                        }
                    } catch (e: Throwable) {
                        CrashShield.handleThrowable(BackgroundTask::class.java, e)
                    }
                }
            }
            18 -> if (enabled) {
                if (!CrashShield.isCrashing(DataFilterManager::class.java)) {
                    try {
                        // The flag is set before initialize runs, so it stays true even if
                        // initialize throws and the error goes to CrashShield; branch 20 does the
                        // same.
                        DataFilterManager.enabled = true
                        DataFilterManager.initialize()
                    } catch (e: Throwable) {
                        CrashShield.handleThrowable(DataFilterManager::class.java, e)
                    }
                }
            }
            19 -> {
                if (enabled) {
                    if (!CrashShield.isCrashing(InstrumentationManager::class.java)) {
                        try {
                            // This try covers only handing SetupRunnable(1) to a non-UI thread,
                            // not the work it later does there.
                            Utility.runOnNonUiThread(SetupRunnable(1))
                        } catch (e: Throwable) {
                            CrashShield.handleThrowable(InstrumentationManager::class.java, e)
                        }
                    }
                }
            }
            20 -> if (enabled) {
                if (!CrashShield.isCrashing(EventFilterManager::class.java)) {
                    try {
                        EventFilterManager.enabled = true
                        EventFilterManager.initialize()
                    } catch (e: Throwable) {
                        CrashShield.handleThrowable(EventFilterManager::class.java, e)
                    }
                }
            }
            21 -> if (enabled) {
                if (!CrashShield.isCrashing(AutoStartManager::class.java)) {
                    try {
                        // started is set before start(), so it stays true even when start throws.
                        AutoStartManager.started.set(true)
                        AutoStartManager.start()
                    } catch (e: Throwable) {
                        CrashShield.handleThrowable(AutoStartManager::class.java, e)
                    }
                }
            }
            22 -> if (enabled) {
                if (!CrashShield.isCrashing(com.facebook.appevents.integrity.c_2::class.java)) {
                    try {
                        com.facebook.appevents.integrity.c_2.enabled = true
                        com.facebook.appevents.integrity.c_2.enable()
                    } catch (e: Throwable) {
                        CrashShield.handleThrowable(com.facebook.appevents.integrity.c_2::class.java, e)
                    }
                }
            }
            23 -> if (enabled) {
                if (!CrashShield.isCrashing(com.facebook.appevents.integrity.b_2::class.java)) {
                    try {
                        val manager = com.facebook.appevents.integrity.b_2
                        if (!CrashShield.isCrashing(manager)) {
                            try {
                                // load the app settings and keep their integrity rules
                                val settings = FetchedAppSettingsManager.queryAppSettings(FacebookSdk.getApplicationId(), false)
                                // A null settings result leaves any rules stored by an earlier
                                // call in place.
                                if (settings != null) {
                                    com.facebook.appevents.integrity.b_2.rules = settings.restrictiveDataSetting
                                }
                            } catch (e: Throwable) {
                                // Failures while loading are reported against the object rather
                                // than its class, and they do not stop the rules check below.
                                CrashShield.handleThrowable(manager, e)
                            }
                        }
                        // enabled is set only when rules exist, so if the first call fails to load
                        // settings the component stays off. Rules left by an earlier call still
                        // turn it on even if this load failed.
                        if (com.facebook.appevents.integrity.b_2.rules != null) {
                            com.facebook.appevents.integrity.b_2.enabled = true
                        }
                    } catch (e: Throwable) {
                        CrashShield.handleThrowable(com.facebook.appevents.integrity.b_2::class.java, e)
                    }
                }
            }
            else -> if (enabled) {
                // This branch is reached for every kind not listed above, including 27 and 28, and
                // only when enabled is true. It builds a GET Graph request for /<application
                // id>/cloudbridge_settings with callback x_2(1), logs it, and runs it
                // asynchronously.
                try {
                    val callback = x_2(1)
                    val request = GraphRequest(
                        null,
                        "/" + FacebookSdk.getApplicationId() + "/cloudbridge_settings",
                        null,
                        HttpMethod.GET,
                        callback
                    )
                    SdkLogger.log(
                        LoggingBehavior.APP_EVENTS,
                        "com.facebook.appevents.cloudbridge.c",
                        " \n\nCreating Graph Request: \n=============\n%s\n\n ",
                        request
                    )
                    request.executeAsync()
                } catch (e: JSONException) {
                    SdkLogger.log(
                        LoggingBehavior.APP_EVENTS,
                        "com.facebook.appevents.cloudbridge.c",
                        " \n\nGraph Request Exception: \n=============\n%s\n\n ",
                        *arrayOf<Any>(e.stackTraceToString())
                    )
                }
            }
        }
    }

    /**
     * Each branch casts source without checking its type, so input of the wrong type throws
     * instead of returning null. Any kind other than 3 or 4 treats source as a Map and returns an
     * iterator over its keys.
     */
    override fun apply(source: Any?): Any? {
        when (kind) {
            // A null list maps to null. Otherwise each element becomes its WorkInfo in the same
            // order, so an empty list gives an empty list.
            3 -> {
                @Suppress("UNCHECKED_CAST")
                val list = source as List<androidx.work.impl.model.WorkSpec.WorkInfoPojo>?
                return list?.map { it.toWorkInfo() }
            }
            4 -> {
                // The throwable goes to errorCode twice along with the label "it", and to
                // errorDesc with "desc". The resulting error state is wrapped in a CostBookState
                // whose second value is null.
                val error = source as Throwable
                return CostBookState(
                    ErrorState2(
                        JsonWriteHelper.errorCode(error, "it", error),
                        JsonWriteHelper.errorDesc("desc", error)
                    ),
                    null
                )
            }
            else -> return (source as Map<*, *>).keys.iterator()
        }
    }
}
