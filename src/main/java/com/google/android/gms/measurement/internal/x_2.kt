package com.google.android.gms.measurement.internal

/**
 * The ad repository's device side as Injection builds it: x_2(ContextDataSource(context)).
 */
class x_2(@JvmField val source: Any?)
