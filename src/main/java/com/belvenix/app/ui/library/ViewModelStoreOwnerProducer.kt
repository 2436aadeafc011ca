/*
 * Calls the wrapped ownerProducer on every invocation and returns whatever owner it yields, with
 * no caching.
 */
package com.belvenix.app.ui.library

import androidx.lifecycle.ViewModelStoreOwner

/**
 * 视图模型存储所有者提供者
 */
internal class ViewModelStoreOwnerProducer(
    private val ownerProducer: () -> ViewModelStoreOwner
) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner = ownerProducer()
}
