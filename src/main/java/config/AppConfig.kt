package config

import com.facebook.appevents.g

/**
 * The header values of the app's requests as Injection.init sets them at start (held in
 * com.facebook.appevents.g), under the names the offline-package requests read.
 */
object AppConfig {
    val UA: String get() = g.a

    val APP_VERSION: String get() = g.e

    val APP_FC: String get() = g.b

    val DEVICE_ID: String get() = g.f

    val LANG: String get() = g.g_2

    val TIMEZONE: String get() = g.h

    val OPERATOR_INFO: String get() = g.i
}
