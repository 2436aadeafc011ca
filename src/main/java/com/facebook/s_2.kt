/*
 * Three shared mutable flags, each false at start, with no lock or volatile marking.
 */
package com.facebook

/**
 * The Facebook SDK's shared state under its short name: three flags the setup raises ([l], [m],
 * [n]).
 */
object s_2 {
    @JvmField
    var l = false

    @JvmField
    var m = false

    @JvmField
    var n = false
}
