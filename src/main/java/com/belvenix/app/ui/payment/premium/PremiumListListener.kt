/*
 * Handles the list's pull-to-refresh, load-more and item-child clicks for PremiumListFragment,
 * sending requests through its view model.
 */
package com.belvenix.app.ui.payment.premium

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.belvenix.app.ui.login.LoginActivity
import app.model.PremiumDetail
import app.navigation.DeepLinkHandler

class PremiumListListener(val fragment: PremiumListFragment) : SwipeRefreshLayout.OnRefreshListener,
    BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemChildClickListener {
    override fun onRefresh() {
        fragment.mViewModel.run {
            disposables.clear()
            requestPremiumList(0)
        }
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: android.view.View?, position: Int) {
        // When the item's action can't be opened, LoginActivity is started instead.
        if (!DeepLinkHandler().openUrl(fragment.requireContext(), (fragment.adapter.getItem(position) as PremiumDetail).action)) {
            LoginActivity.start(fragment.requireContext())
        }

    }

    override fun onLoadMoreRequested() {
        // The next page starts after the items shown: with 20 in the adapter, offset 20 is
        // requested.
        fragment.mViewModel.requestPremiumList(fragment.adapter.data.size)
    }
}
