package com.facebook.appevents

/**
 * Named read access to the header values held in [g].
 */
object AppEnv {
    val UA: String get() = g.a
    val FC: String get() = g.b
    val APP_FC: String get() = FC
    val MEDIA_SOURCE: String get() = g.c
    val BUILD_CHANNEL: String get() = g.d
    val APP_VERSION: String get() = g.e
    val DEVICE_ID: String get() = g.f
    val LANG: String get() = g.g_2
    val TIMEZONE: String get() = g.h
    val OPERATOR_INFO: String get() = g.i
}
