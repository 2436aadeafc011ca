package io.reactivex.internal.operators.completable

import io.reactivex.Completable

/** The Completable that completes at once, under the short name its callers use. */
object b_2 {
    @JvmField
    val a: Completable = Completable.complete()
}
