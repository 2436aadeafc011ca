// Stands in for the AppsFlyer logger call that takes a log listener, which the served af-android-sdk 6.9.0
// does not have. Attribution is an ad service and is not rebuilt here: the listener is not kept.
package com.appsflyer

object AFLoggerStandIn {
    @JvmStatic
    fun a(listener: Function1<Any?, Unit>) {
    }
}
