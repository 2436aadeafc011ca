package com.belvenix.app.ui.login

import com.sensorsdata.analytics.android.sdk.SensorsDataDynamicSuperProperties
import com.sensorsdata.analytics.android.sdk.SensorsDataTrackEventCallBack
import group.deny.belvenix.injection.Injection
import org.json.JSONObject

/**
 * The SensorsData callbacks of the merged callback class of this name (the track-event filter
 * and the dynamic super properties), the roles the analytics start (SensorsAnalytics.init) gives
 * it; the whole merged class waits in pending/com/belvenix/app/ui/login/LoginSwitchDispatcher.kt.
 */
class LoginSwitchDispatcher(val kind: Int) :
    SensorsDataDynamicSuperProperties,
    SensorsDataTrackEventCallBack {

    override fun onTrackEvent(eventName: String, properties: JSONObject): Boolean {
        // Screen-view events are dropped when the URL is empty or ends with "."; every other
        // event passes through.
        return if (eventName == "\$AppViewScreen") {
            val url = properties.optString("\$url")
            !(url.length == 0 || url.endsWith("."))
        } else true
    }

    /**
     * Rebuilt on every call, so VIP, login and language always reflect the current state. Any
     * exception is logged and null is returned instead of a partial object.
     */
    override fun getDynamicSuperProperties(): JSONObject? {
        return try {
            val properties = JSONObject().apply {
                put("\$app_name", "BelveNix")
                put("is_vip", Injection.store.isVip)
                put("is_login", Injection.userId() > 0)
                put("app_language", Injection.appLanguage())
                put("market", "google")
                put("channel_fc", "1")
            }
            properties
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }
}
