/*
 * A FrameLayout that sizes itself to a width-to-height ratio taken from an XML string or from
 * setAspectRatio. onMeasure derives one side from whichever spec is exact, then measures the
 * visible children to that size. It falls back to normal FrameLayout measuring when either part of
 * the ratio is zero or less.
 */
package elritix.io.component.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import component.res.attrs.Styleables;

public class AspectRatioLayout extends FrameLayout {

    public float ratioWidth;
    public float ratioHeight;

    public AspectRatioLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, Styleables.AspectRatioLayout);
        // Ratio is given as "width,height"
        String ratio = typedArray.getString(Styleables.AspectRatioLayout_ARL_aspect_ratio);
        // Only digit pairs such as "16,9" are accepted. Decimals, spaces or a missing value leave
        // both parts at 0, which makes onMeasure fall back.
        if (ratio != null && ratio.matches("\\d+,\\d+")) {
            String[] wh = ratio.split(",");
            ratioWidth = Float.parseFloat(wh[0]);
            ratioHeight = Float.parseFloat(wh[1]);
        }
        typedArray.recycle();
    }

    public void setAspectRatio(float width, float height) {
        ratioWidth = width;
        ratioHeight = height;
        requestLayout();
    }

    public float getAspectRatio() {
        // With both parts still at 0 this is 0/0 in float arithmetic, which gives NaN.
        return ratioWidth / ratioHeight;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (ratioWidth <= 0 || ratioHeight <= 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }

        int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);
        int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSpecSize = MeasureSpec.getSize(heightMeasureSpec);

        // If neither spec is exact, both sizes stay 0 and the layout measures as 0 by 0.
        int width = 0, height = 0;
        // An exact width wins over an exact height. With ratio 16,9 and a width of exactly 320,
        // the height is (int)(320 * 0.5625) = 180; the cast truncates any fraction.
        if (widthSpecMode == MeasureSpec.EXACTLY) {
            width = widthSpecSize;
            height = (int) (width * (ratioHeight / ratioWidth));
        } else if (heightSpecMode == MeasureSpec.EXACTLY) {
            height = heightSpecSize;
            width = (int) (height * (ratioWidth / ratioHeight));
        }

        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                // Each child gets exact specs of the computed size, which measureChildWithMargins
                // narrows by padding and by the child's margins according to its own layout
                // params.
                int childWidthSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
                int childHeightSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
                measureChildWithMargins(child, childWidthSpec, 0, childHeightSpec, 0);
            }
        }
        setMeasuredDimension(width, height);
    }

}
