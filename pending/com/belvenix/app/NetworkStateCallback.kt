/*
 * Feeds the device's connectivity state into crash reports. The system calls these overrides when
 * a network comes up, changes capabilities or link properties, or is lost. Each handler calls
 * super first and then fetches the reporter singleton again. Availability, background-restriction
 * status and the Wi-Fi and cellular flags are stored as string-valued keys. Transport, DNS and
 * proxy details also go out as log lines. The class keeps no state of its own, and only
 * onAvailable notifies the application's networkStateFlow.
 */
package com.belvenix.app

import android.net.ConnectivityManager
import android.net.LinkProperties
import android.net.Network
import android.net.NetworkCapabilities
import androidx.fragment.app.c_2
import crashlytics.CrashlyticsWrapper

// Reports network changes to crash reporting as custom keys and log lines.
class NetworkStateCallback(
    val connectivityManager: ConnectivityManager,
    val application: BelveNixApplication,
) : ConnectivityManager.NetworkCallback() {
    override fun onAvailable(network: Network) {
        super.onAvailable(network)
        // Custom keys are written on the crash reporter's worker
        val core = CrashlyticsWrapper.getInstance().core
        // Availability is stored as the string "true"; onLost writes "false" under the same key,
        // so the key shows the most recent of the two callbacks.
        core.o.a.a(c_2(core, 10, "networkAvailable", true.toString()))
        val app = application
        // No other callback here touches networkStateFlow, so capability, link and loss changes
        // are not signalled through it.
        app.networkStateFlow.k(Unit)
    }

    override fun onCapabilitiesChanged(network: Network, networkCapabilities: NetworkCapabilities) {
        super.onCapabilitiesChanged(network, networkCapabilities)
        // Maps ConnectivityManager's background-restriction constants (1 disabled, 2 whitelisted,
        // 3 enabled) to labels, and any other value to "Unknown". onLost repeats the same mapping,
        // so the two must be changed together.
        val rs = when (connectivityManager.restrictBackgroundStatus) {
            1 -> "Disable"
            2 -> "Whitelisted"
            3 -> "Enable"
            else -> "Unknown"
        }
        val restrictCore = CrashlyticsWrapper.getInstance().core
        restrictCore.o.a.a(c_2(restrictCore, 10, "networkRestrictBackground", rs))
        // Transport 1 is Wi-Fi, transport 0 is cellular
        val hasTransport = networkCapabilities.hasTransport(1)
        val cellular = networkCapabilities.hasTransport(0)
        val wifiCore = CrashlyticsWrapper.getInstance().core
        wifiCore.o.a.a(c_2(wifiCore, 10, "networkWIFI", hasTransport.toString()))
        val cellularCore = CrashlyticsWrapper.getInstance().core
        cellularCore.o.a.a(c_2(cellularCore, 10, "networkCELLULAR", cellular.toString()))
        // A Wi-Fi-only network logs "network type WIFI=true CELLULAR=false.", and a network with
        // neither transport logs false for both.
        CrashlyticsWrapper.getInstance().log("network type WIFI=" + hasTransport + " CELLULAR=" + cellular + ".")
    }

    override fun onLinkPropertiesChanged(network: Network, linkProperties: LinkProperties) {
        super.onLinkPropertiesChanged(network, linkProperties)
        val dnsServers = linkProperties.dnsServers
        val list = ArrayList<String>(dnsServers.size)
        val iterator = dnsServers.iterator()
        while (iterator.hasNext()) {
            val addr = iterator.next()
            // A null host address becomes an empty string, so the list keeps exactly one entry per
            // DNS server.
            val host = addr.hostAddress ?: ""
            list.add(host)
        }
        val httpProxy = linkProperties.httpProxy
        // A proxy line is logged only when the link has an HTTP proxy; otherwise only the DNS line
        // appears.
        if (httpProxy != null) {
            httpProxy.host
            httpProxy.port
            CrashlyticsWrapper.getInstance().log("network proxy " + httpProxy.host + ":" + httpProxy.port)
        }
        list.joinToString(",")
        CrashlyticsWrapper.getInstance().log("network dns " + list.joinToString(", "))
    }

    override fun onLost(network: Network) {
        super.onLost(network)
        val rs = when (connectivityManager.restrictBackgroundStatus) {
            1 -> "Disable"
            2 -> "Whitelisted"
            3 -> "Enable"
            else -> "Unknown"
        }
        val restrictCore = CrashlyticsWrapper.getInstance().core
        restrictCore.o.a.a(c_2(restrictCore, 10, "networkRestrictBackground", rs))
        val availableCore = CrashlyticsWrapper.getInstance().core
        // This is the counterpart of the "true" written in onAvailable; the restriction status is
        // refreshed first so both keys describe the moment of loss.
        availableCore.o.a.a(c_2(availableCore, 10, "networkAvailable", false.toString()))
        CrashlyticsWrapper.getInstance().log("network lost.")
    }
}
