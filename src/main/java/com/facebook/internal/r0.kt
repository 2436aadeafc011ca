package com.facebook.internal

/** Hash, JSON and text helpers on the Facebook SDK's Utility that the user-data code reads. */
object r0 {
    /** The SHA-256 hash (hex) of [s]. */
    @JvmStatic
    fun sha256Hex(s: String): String = requireNotNull(Utility.sha256hash(s))

    /** [map] as a JSON object string. */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun mapToJson(map: Map<String, String>): String = Utility.mapToJsonStr(map as Map<String?, String?>)

    /** [s], or "" when it is null or empty. */
    @JvmStatic
    fun emptyIfNull(s: String?): String = Utility.coerceValueIfNullOrEmpty(s, "") ?: ""
}
