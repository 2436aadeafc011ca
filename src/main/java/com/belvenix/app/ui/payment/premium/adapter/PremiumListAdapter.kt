/*
 * Adapter for a list of PremiumDetail rows that picks a view type per item from its desc and lets
 * PremiumItemProvider instances on the provider delegate bind each row.
 */
package com.belvenix.app.ui.payment.premium.adapter

import com.chad.library.adapter.base.MultipleItemRvAdapter
import com.chad.library.adapter.base.BaseViewHolder
import app.model.PremiumDetail
import provider.PremiumItemProvider

class PremiumListAdapter :
    MultipleItemRvAdapter<PremiumDetail, BaseViewHolder>(emptyList()) {
    init {
        // finishInitialize sets up the provider delegate and calls registerItemProvider, so it
        // runs here before any item is bound.
        finishInitialize()
    }

    override fun getViewType(t: PremiumDetail): Int {
        // A non-empty desc yields type 2 and an empty one yields type 1.
        return if (t.desc.isNotEmpty()) {
            2
        } else {
            1
        }
    }

    override fun registerItemProvider() {
        mProviderDelegate.registerProvider(PremiumItemProvider(1))
        mProviderDelegate.registerProvider(PremiumItemProvider(0))
    }
}
