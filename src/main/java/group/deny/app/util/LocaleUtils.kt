package group.deny.app.util

/** The locale helpers under the name the main screen and the language dialog use. */
typealias LocaleUtils = LocaleUtil
