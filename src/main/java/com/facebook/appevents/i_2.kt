/*
 * Hashes the UTF-8 bytes of the text with MD5 and prints each of the 16 digest bytes as two
 * lowercase hex digits, which gives 32 characters.
 */
package com.facebook.appevents

import java.security.MessageDigest

/**
 * A text helper under the short name the code calls it by (from its callers): [md5Hex] gives the
 * MD5 hex of a text (the key of the offline file index).
 */
object i_2 {
    @JvmStatic
    fun md5Hex(text: String): String =
        MessageDigest.getInstance("MD5").digest(text.toByteArray()).joinToString("") { "%02x".format(it) }
}
