package com.google.common.base

/** A function from one value to another, under the short name its implementers use. */
interface p_2 {
    fun apply(o1: Any?): Any?
}
