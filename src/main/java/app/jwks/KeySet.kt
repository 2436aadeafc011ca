/*
 * Parses a JSON web key set into a list of elliptic-curve keys, reading only kid, crv, x and y
 * from each entry.
 */
package app.jwks

import org.json.JSONObject

/** The published signing keys (a JSON web key set). */
class KeySet(@JvmField val keys: List<Key>) {
    /** One elliptic-curve key: its id, curve and point (x, y in URL-safe Base64). */
    class Key(
        @JvmField val keyId: String?,
        @JvmField val curve: String,
        @JvmField val x: String,
        @JvmField val y: String
    )

    companion object {
        /** Reads a key set from its JSON text. */
        @JvmStatic
        fun parse(text: String): KeySet {
            // When the keys array is missing, the result is an empty key set rather than an error.
            val array = JSONObject(text).optJSONArray("keys")
            val keys = ArrayList<Key>()
            if (array != null) {
                for (i in 0 until array.length()) {
                    val o = array.getJSONObject(i)
                    // The id stays null when kid is absent. Missing crv, x or y become empty
                    // strings, because optString's default is "". A non-object entry makes
                    // getJSONObject throw.
                    keys.add(Key(o.optString("kid", null), o.optString("crv"), o.optString("x"), o.optString("y")))
                }
            }
            return KeySet(keys)
        }
    }
}
