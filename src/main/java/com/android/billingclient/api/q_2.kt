package com.android.billingclient.api

/** A product to query: its id ([a]) and type ([b], "inapp" or "subs"). */
class q_2(@JvmField val a: String, @JvmField val b: String)
