/*
 * Chooses the factory for creating a view model. The owner's default factory is used when the
 * owner offers one, and the fragment's own default factory is used otherwise.
 */
package com.belvenix.app.ui.library

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

/**
 * 默认视图模型工厂提供者
 */
internal class ViewModelFactoryProducer(
    private val fragment: Fragment,
    private val owner: Lazy<ViewModelStoreOwner>,
) : () -> ViewModelProvider.Factory {

    override fun invoke(): ViewModelProvider.Factory {
        (owner.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory?.also {
            return it
        }
        return fragment.defaultViewModelProviderFactory
    }
}
