package com.airbnb.lottie

/** A value holder whose [a] a supplier hands out. Written from its callers. */
class c_2(@JvmField var a: Any?)
