/*
 * Makes a CoordinatorLayout child taller by the status bar height when the theme draws a
 * translucent status bar. The constructor reads windowTranslucentStatus and fills statusBarHeight
 * only when that attribute is true, so a height of zero turns the measuring step off. When the
 * height is set, onMeasureChild measures the child twice to add that height. onLayoutChild
 * bottom-aligns a LinearLayout's content so the added space sits above it.
 */
package elritix.io.component.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.bumptech.glide.c_2;

import behavior.ViewBehavior;

/**
 * View修改高度适配透明状态栏
 */
public class HeaderFitStatusBarBehavior<V extends ViewGroup> extends ViewBehavior {
    public int statusBarHeight;

    public HeaderFitStatusBarBehavior() {
    }

    public HeaderFitStatusBarBehavior(Context context, AttributeSet attrs) {
        // Index 0 of the result is windowTranslucentStatus, the only attribute requested, and the
        // array is recycled once it has been read.
        TypedArray dateType = context.obtainStyledAttributes(new int[] { android.R.attr.windowTranslucentStatus });
        boolean needOffsetForStatusBar = dateType.getBoolean(0, false);
        if (needOffsetForStatusBar) {
            statusBarHeight = c_2.l();
        }
        dateType.recycle();
    }

    @Override
    public boolean onLayoutChild(CoordinatorLayout parent, View child, int layoutDirection) {
        if (child instanceof LinearLayout) {
            ((LinearLayout) child).setGravity(Gravity.BOTTOM);
        }
        return false;
    }

    @Override
    public boolean onMeasureChild(CoordinatorLayout parent, View child, int parentWidthMeasureSpec, int widthUsed, int parentHeightMeasureSpec) {
        if (statusBarHeight!=0){//只处理沉侵式状态栏
            int height = View.MeasureSpec.getSize(parentHeightMeasureSpec);
            int widthSpec = parentWidthMeasureSpec;
            int heightSpec = View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.UNSPECIFIED);

            // Measure the child's own height first
            child.measure(widthSpec, heightSpec);
            // For example, a child that wants 56 px with a 24 px status bar is fixed at exactly 80
            // px.
            heightSpec = View.MeasureSpec.makeMeasureSpec(child.getMeasuredHeight() + statusBarHeight, View.MeasureSpec.EXACTLY);
            // Then grow it by the status bar height
            child.measure(widthSpec, heightSpec);
            return true;
        }
        return false;
    }
}
