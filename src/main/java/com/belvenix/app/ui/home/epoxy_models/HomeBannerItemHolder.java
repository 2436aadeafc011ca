/*
 * Passes banner callbacks to a HomeBannerItem. Clicks and indicator position changes, received
 * through the two banner interfaces, are forwarded unchanged to the item that was fixed at
 * construction.
 */
package com.belvenix.app.ui.home.epoxy_models;

import banner.BannerItemCallback;
import banner.BannerItemListener;

/**
 * 首页banner item holder
 */
public final class HomeBannerItemHolder implements BannerItemListener, BannerItemCallback {

    public final HomeBannerItem item;

    public HomeBannerItemHolder(HomeBannerItem item) {
        this.item = item;
    }

    /** The banner row this holder listens for. */
    public HomeBannerItem getBannerItem() {
        return item;
    }

    @Override
    public void onBannerClick(Object data) {
        item.handleBannerClick(data);
    }

    @Override
    public void onIndicatorPositionChanged(int position) {
        item.onIndicatorPositionChanged(position);
    }
}
