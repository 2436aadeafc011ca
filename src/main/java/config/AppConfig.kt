package config

import com.facebook.appevents.AppEnv

/** The request header values (held in com.facebook.appevents.g), under the name the offline-package requests read. */
typealias AppConfig = AppEnv
