/*
 * Feeds a MagicIndicator navigator the tab strip for the settings view's pager: the tab count, one
 * accent-coloured line indicator, and a title view per tab that pages the pager when clicked. The
 * tab count and the titles both come from the settings view's title array.
 */
package com.belvenix.app.ui.reader;

import android.content.Context;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.android.billingclient.api.c0_2;
import com.belvenix.app.ui.discover.DiscoverTabClickListener;

import dmw.mangacat.app.R;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public final class ReaderTabAdapter extends mg.a_2 {
    public final ViewPager pager;
    public final ReaderSettingView settingView;

    public ReaderTabAdapter(ReaderSettingView settingView, ViewPager pager) {
        this.settingView = settingView;
        this.pager = pager;
    }

    @Override
    public final int a() {
        return this.settingView.tabTitles.length;
    }

    @Override
    public final LinePagerIndicator b(Context context) {
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        // Mode 2 is the library's exact-width mode, which the fixed line width set below relies
        // on.
        indicator.setMode(2);
        indicator.setLineHeight(c0_2.d(2.0F));
        indicator.setLineWidth(c0_2.d(24.0F));
        indicator.setRoundRadius(c0_2.d(2.0F));
        // Different start and end interpolators let the indicator's two edges move at different
        // speeds while paging.
        indicator.setStartInterpolator(new AccelerateInterpolator());
        indicator.setEndInterpolator(new DecelerateInterpolator(2.0F));
        indicator.setColors(ContextCompat.getColor(context, R.color.colorAccent));
        return indicator;
    }

    @Override
    public final net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView c(Context context, final int index) {
        SimplePagerTitleView titleView = new SimplePagerTitleView(context);
        // The index comes from the navigator, which stays below a(), so this array lookup stays in
        // bounds.
        titleView.setText(this.settingView.tabTitles[index]);
        titleView.setTextSize(18.0F);
        titleView.setNormalColor(ContextCompat.getColor(context, R.color.color_A3A1A6));
        titleView.setSelectedColor(ContextCompat.getColor(context, R.color.colorAccent));
        // Each title captures its own final index for its click listener.
        titleView.setOnClickListener(new DiscoverTabClickListener(index, 2, pager));
        return titleView;
    }
}
