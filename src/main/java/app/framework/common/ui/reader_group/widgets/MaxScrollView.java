/*
 * Caps a ScrollView's height by replacing the height measure spec whenever a positive maxHeight is
 * set.
 */
package app.framework.common.ui.reader_group.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * A ScrollView that grows with its content up to maxHeight pixels and scrolls beyond it
 * (no limit while maxHeight is 0).
 */
public class MaxScrollView extends ScrollView {

    /**
     * The field is public, so a direct write skips the requestLayout that the setter makes.
     */
    public int maxHeight;

    public MaxScrollView(Context context) {
        this(context, null);
    }

    public MaxScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMaxHeight(int maxHeight) {
        this.maxHeight = maxHeight;
        // A relayout is needed for the new limit to reach onMeasure.
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (maxHeight > 0) {
            // This spec replaces the parent's spec entirely. For example, with maxHeight 300,
            // content 500 tall measures 300 and scrolls, while content 120 tall measures 120.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
