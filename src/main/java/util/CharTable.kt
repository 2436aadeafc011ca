/*
 * One shared array of sixteen characters, indexed by digit value 0 to 15.
 */
package util

/** The hexadecimal digits, lower case. */
object CharTable {
    @JvmField
    val CHARS: CharArray = "0123456789abcdef".toCharArray()
}
