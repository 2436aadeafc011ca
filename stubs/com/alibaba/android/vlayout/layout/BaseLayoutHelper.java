// Stand-in for vlayout's BaseLayoutHelper (com.alibaba.android.vlayout), written from the app's calls.
package com.alibaba.android.vlayout.layout;

/** Adds a background colour and an item aspect ratio to the margins and padding. */
public abstract class BaseLayoutHelper extends MarginLayoutHelper {

    protected int mBgColor;
    protected float mAspectRatio = Float.NaN;

    public int getBgColor() {
        return mBgColor;
    }

    public void setBgColor(int bgColor) {
        mBgColor = bgColor;
    }

    public float getAspectRatio() {
        return mAspectRatio;
    }

    /** Each item's width / height; the item's height follows its laid-out width. */
    public void setAspectRatio(float aspectRatio) {
        mAspectRatio = aspectRatio;
    }

    @Override
    protected int getBgColorValue() {
        return mBgColor;
    }

    @Override
    protected float getItemAspectRatio() {
        return Float.isNaN(mAspectRatio) || mAspectRatio <= 0 ? 0 : mAspectRatio;
    }
}
