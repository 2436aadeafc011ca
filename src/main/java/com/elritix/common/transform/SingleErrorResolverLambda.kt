/*
 * Turns any error into a Single that fails with ExceptionTransform.resolve's returned throwable.
 */
package com.elritix.common.transform

import io.reactivex.Single
import io.reactivex.SingleSource

object SingleErrorResolverLambda : (Throwable) -> SingleSource<Any> {
    override fun invoke(e: Throwable): SingleSource<Any> = Single.error(ExceptionTransform.resolve(e))
}
