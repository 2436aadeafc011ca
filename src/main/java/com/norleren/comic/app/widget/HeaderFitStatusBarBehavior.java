/*
 * Behavior that, when the theme sets a translucent status bar, makes its child taller by the
 * status bar height so the header extends under the bar; otherwise CoordinatorLayout measures the
 * child itself.
 */
package com.norleren.comic.app.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import app.core.ui.view.helper.util.UiUtils;

public class HeaderFitStatusBarBehavior<V extends ViewGroup> extends CoordinatorLayout.Behavior {
    public int statusBarHeight = 0;

    public HeaderFitStatusBarBehavior() {
    }

    public HeaderFitStatusBarBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.windowTranslucentStatus});
        if (a.getBoolean(0, false)) {
            statusBarHeight = UiUtils.getStatusBarHeight();
        }
        a.recycle();
    }

    @Override
    public boolean onMeasureChild(CoordinatorLayout parent, View child, int parentWidthMeasureSpec, int widthUsed, int parentHeightMeasureSpec, int heightUsed) {
        return remeasureWithStatusBar((ViewGroup) child, parentWidthMeasureSpec, parentHeightMeasureSpec);
    }

    public boolean remeasureWithStatusBar(ViewGroup child, int parentWidthMeasureSpec, int parentHeightMeasureSpec) {
        if (statusBarHeight == 0) {
            // A zero height means the theme flag was off, and returning false hands measuring back
            // to the parent's default.
            return false;
        }
        // The first pass finds the child's natural height with no limit; the second fixes its
        // height to that plus the status bar, for example 120 + 60 = 180.
        child.measure(parentWidthMeasureSpec, View.MeasureSpec.makeMeasureSpec(View.MeasureSpec.getSize(
                parentHeightMeasureSpec), View.MeasureSpec.UNSPECIFIED));
        child.measure(
                parentWidthMeasureSpec, View.MeasureSpec.makeMeasureSpec(
                        child.getMeasuredHeight() + statusBarHeight, View.MeasureSpec.EXACTLY));
        return true;
    }
}
