/*
 * Tab title for a MagicIndicator navigator: selection makes the text bold and switches to the
 * selected color and size, and deselection restores normal weight, color and size. The four
 * content getters report where the drawn text sits, so an indicator can line up with it. Swipe
 * progress is ignored, and only the selected and deselected callbacks change the look.
 */
package com.norleren.comic.app.widget;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;

import net.lucode.hackware.magicindicator.buildins.UIUtil;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IMeasurablePagerTitleView;

public class BoldPagerTitleView extends androidx.appcompat.widget.AppCompatTextView implements IMeasurablePagerTitleView {

    public int mSelectedColor;
    public int mNormalColor;
    public float selectedTextSize = 0;
    public float normalTextSize = 0;

    public BoldPagerTitleView(Context context) {
        super(context, null);
        setGravity(Gravity.CENTER);

        int padding = UIUtil.dip2px(context, 10.0D);
        setPadding(padding, 0, padding, 0);
        setSingleLine();
        setEllipsize(TextUtils.TruncateAt.END);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        // getTextSize() returns pixels, so it is applied as pixels when normalTextSize is zero.
        setTextSize(normalTextSize==0 ? TypedValue.COMPLEX_UNIT_PX : TypedValue.COMPLEX_UNIT_SP,normalTextSize==0 ?getTextSize():normalTextSize );
        setTextColor(this.mNormalColor);
    }

    /**
     * Does nothing; with onEnter also empty, the title's look changes only on selection changes.
     */
    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
    }

    @Override
    public void onSelected(int index, int totalCount) {
        setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        // As in onDeselected, a zero size keeps the current pixel size, while a nonzero one is
        // read as sp.
        setTextSize(selectedTextSize==0 ? TypedValue.COMPLEX_UNIT_PX : TypedValue.COMPLEX_UNIT_SP,selectedTextSize==0 ?getTextSize():selectedTextSize );
        setTextColor(this.mSelectedColor);
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
    }

    @Override
    public int getContentBottom() {
        Paint.FontMetrics fontMetrics = getPaint().getFontMetrics();
        int center = getHeight() / 2;
        // Text height comes from the font metrics' top-to-bottom span rather than from the string,
        // so the reported box is centered on the view's middle and has the same height for any
        // text.
        float halfOfTextHeight = (fontMetrics.bottom - fontMetrics.top) / 2;
        return (int) (center + halfOfTextHeight);
    }

    @Override
    public int getContentLeft() {
        Rect bound = new Rect();
        getPaint().getTextBounds(getText().toString(), 0, getText().length(), bound);
        int contentWidth = bound.width();
        // Horizontal bounds are in the parent's coordinates through getLeft and are centered on
        // the view's middle; for example, left 100, width 80 and text 40 wide give 120 to 160.
        int contentLeft = getLeft() + getWidth() / 2 - contentWidth / 2;
        return contentLeft;
    }

    @Override
    public int getContentRight() {
        Rect bound = new Rect();
        getPaint().getTextBounds(getText().toString(), 0, getText().length(), bound);
        int contentWidth = bound.width();
        int contentRight = getLeft() + getWidth() / 2 + contentWidth / 2;
        return contentRight;
    }

    @Override
    public int getContentTop() {
        Paint.FontMetrics fontMetrics = getPaint().getFontMetrics();
        float contentHeight = fontMetrics.bottom - fontMetrics.top;
        int top = (int) (getHeight() / 2 - contentHeight / 2);
        return top;
    }

    public int getNormalColor() {
        return mNormalColor;
    }

    public int getSelectedColor() {
        return mSelectedColor;
    }

    public void setNormalColor(int normalColor) {
        mNormalColor = normalColor;
    }

    public void setSelectedColor(int selectedColor) {
        mSelectedColor = selectedColor;
    }
}
