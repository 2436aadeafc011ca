package io.reactivex.internal.operators.flowable

/**
 * The keyed cache stream (TransformUtils.withCache) under the name the search repository gives
 * its type: the value of the callable, again at each publication of the key.
 */
typealias CachedFlowable = io.reactivex.Flowable<Long>
