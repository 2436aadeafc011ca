/*
 * One parsed piece of tagged text: type code, tag sign, and text or tag value.
 */
package group.deny.app.util

data class Token(val type: Int, val prefix: String, val value: String) {

    companion object {
        const val TOKEN_STRING = 0
        const val TOKEN_SPAN_LINK = 1
        const val TOKEN_SPAN_COLOR = 2
    }
}
