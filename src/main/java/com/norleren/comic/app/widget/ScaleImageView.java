/*
 * Image view whose measured height follows its measured width by the drawable's aspect ratio;
 * without a drawable, it measures to its padding alone.
 */
package com.norleren.comic.app.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class ScaleImageView extends AppCompatImageView {
    public ScaleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Drawable d = getDrawable();
        float dScale;
        int dw, dh;
        if (d == null) {
            dw = 0;
            dh = 0;
            dScale = 0.0f;
        } else {
            dw = d.getIntrinsicWidth();
            dh = d.getIntrinsicHeight();

            // Zero or negative intrinsic sizes, such as a color drawable's, count as 1 to avoid
            // dividing by zero.
            dw = dw <= 0 ? 1 : dw;
            dh = dh <= 0 ? 1 : dh;

            dScale = (float) dw / dh; // Scale according to the widths of the drawable
        }

        int vPaddingSide = getPaddingLeft() + getPaddingRight();
        int vPaddingVer = getPaddingTop() + getPaddingBottom();

        final int vh, vw;
        if (dScale != 0.0f) {
            vw = MeasureSpec.getSize(widthMeasureSpec);
            int boxWidth = vw - vPaddingSide; // Determine the box width
            // Example: a drawable 200 by 100, a width spec of 500 and no padding give ratio 2 and
            // height 250; the width spec's mode is ignored.
            vh = (int) (boxWidth / dScale) + vPaddingVer; // And the height

            d.setBounds(getPaddingLeft(), getPaddingTop(), boxWidth, vh - vPaddingVer);
        } else {
            vw = dw + vPaddingSide;
            vh = dh + vPaddingVer;
        }

        setMeasuredDimension(vw, vh);
    }
}
