package io.reactivex.internal.operators.single

/** A zip of singles as its zipper callback reads it: [c] is the function that combines the values. */
class g(@JvmField val c: Any?)
