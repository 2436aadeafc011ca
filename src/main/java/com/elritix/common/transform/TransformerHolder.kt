/*
 * The lazy delegate uses Kotlin's default synchronized mode, so threads that read it at the same
 * moment still share the one instance from ObservableTransformers.transformer.
 */
package com.elritix.common.transform

/**
 * The io-scheduler transformer that the repositories fetch (made on first use) before composing a
 * request (repositories part, from its callers). Transformers names the same one.
 */
object TransformerHolder {
    val lazyTransformer: ObservableTransformers.SchedulersTransformer<Any?> by lazy { ObservableTransformers.transformer }
}

typealias Transformers = TransformerHolder
