/*
 * Connects one DetailTopViewPagerItem to two callback interfaces, a ViewPager2 page transformer
 * and a BaseQuickAdapter item-click listener. Each call is forwarded to a static method on
 * DetailTopViewPagerItem together with the stored item.
 */
package com.belvenix.app.ui.bookdetail.epoxy_models;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import com.chad.library.adapter.base.BaseQuickAdapter;

public final class DetailTopViewPagerListener implements ViewPager2.PageTransformer, BaseQuickAdapter.OnItemClickListener {
    public final DetailTopViewPagerItem item;

    public DetailTopViewPagerListener(DetailTopViewPagerItem detailTopViewPagerItem) {
        this.item = detailTopViewPagerItem;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The clicked adapter position is passed straight to setCurrentPage for the stored item.
        DetailTopViewPagerItem.setCurrentPage(this.item, position);
    }

    /** The pager's page transform: the item's scale-and-shift effect. */
    @Override
    public void transformPage(View page, float position) {
        DetailTopViewPagerItem.transformPage(this.item, page, position);
    }
}
