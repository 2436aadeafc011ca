/*
 * Every property reads g again on each access, so nothing is cached here, and APP_FC always
 * returns the same value as FC.
 */
package com.facebook.appevents

/**
 * Named read access to the header values held in [g].
 */
object AppEnv {
    val UA: String get() = g.userAgent
    val FC: String get() = g.fc
    val APP_FC: String get() = FC
    val MEDIA_SOURCE: String get() = g.mediaSource
    val BUILD_CHANNEL: String get() = g.buildChannel
    val APP_VERSION: String get() = g.appVersion
    val DEVICE_ID: String get() = g.deviceId
    val LANG: String get() = g.language
    val TIMEZONE: String get() = g.timeZone
    val OPERATOR_INFO: String get() = g.operatorInfo
}
