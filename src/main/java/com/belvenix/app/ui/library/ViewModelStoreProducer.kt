/*
 * Returns the lazy owner's view model store, which resolves the owner on the first call.
 */
package com.belvenix.app.ui.library

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

/**
 * 视图模型存储提供者
 */
internal class ViewModelStoreProducer(
    private val owner: Lazy<ViewModelStoreOwner>,
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = owner.value.viewModelStore
}
