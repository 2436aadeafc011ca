/*
 * Draws a block of text with its own StaticLayout, collapses it to a line limit with an ellipsis,
 * and expands or collapses it on toggleExpanded. setText drops the layout and requests a new
 * layout pass. onMeasure rebuilds the layout through buildLayout when it is missing, when the
 * available width has changed, or when maxLines differs from its line count; onDraw paints it
 * inside the padding. The views in toggledViews are filled by callers. They are shown again when
 * expanded text collapses, and hidden whenever the text fits or is expanded.
 */
package elritix.io.component.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import component.res.attrs.Styleables;

import java.util.HashSet;
import java.util.Set;

public class ExpandableTextView extends View {

    public Set<View> toggledViews = new HashSet<>();
    public StaticLayout layout;
    public int lineCount;
    public int maxLines;
    /**
     * collapsedMaxLines keeps the android:maxLines limit for collapsing, while maxLines is the
     * limit in force. Both default to Integer.MAX_VALUE when the attribute is missing.
     */
    public int collapsedMaxLines;
    public TextPaint textPaint;
    public CharSequence text;
    /**
     * Exclusive end index of the text drawn in collapsed form; it is reset to the full length
     * whenever new non-null text arrives.
     */
    public int visibleEnd;
    public boolean overflowing = false;
    public boolean expanded = false;

    public ExpandableTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, Styleables.ExpandableTextView);
        int textColor = typedArray.getColor(Styleables.ExpandableTextView_android_textColor, Color.BLACK);
        // The fallback size of 16 is in pixels, not scaled units.
        int textSize = typedArray.getDimensionPixelSize(Styleables.ExpandableTextView_android_textSize, 16);
        collapsedMaxLines = maxLines = typedArray.getInt(Styleables.ExpandableTextView_android_maxLines, Integer.MAX_VALUE);
        text = typedArray.getText(Styleables.ExpandableTextView_android_text);
        if (text != null) {
            visibleEnd = text.length();
        }
        typedArray.recycle();

        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(textColor);
        textPaint.setTextSize(textSize);
    }

    public void buildLayout() {
        // Uses the measured width, so it only gives a meaningful layout after the view has been
        // measured.
        buildLayout(getMeasuredWidth() - getPaddingLeft() - getPaddingRight());
    }

    private void buildLayout(int availWidth) {
        // Null or empty text keeps whatever layout is set. setText has already cleared it to null,
        // so the view then measures to its padding only.
        if (text == null || text.length() == 0) {
            return;
        }

        layout = createLayout(availWidth, false);
        lineCount = layout.getLineCount();
        // Overflow is judged against collapsedMaxLines, not maxLines, so it stays true while the
        // text is expanded.
        overflowing = lineCount > collapsedMaxLines;
        if (overflowing && !expanded) {
            // Cut the text after the last allowed line and rebuild with an ellipsis
            visibleEnd = layout.getLineVisibleEnd(maxLines - 1);
            layout = createLayout(availWidth, true);
        } else {
            hideToggledViews();
        }
    }

    public final void hideToggledViews() {
        for (View toggledView : toggledViews) {
            toggledView.setVisibility(INVISIBLE);
        }
    }

    public final StaticLayout createLayout(int availWidth, boolean useEllipsis) {
        if (useEllipsis) {
            // Lays out the text from 0 to visibleEnd with 1.5 line spacing, ellipsizing at the end
            // against half the available width.
            return new StaticLayout(text, 0, visibleEnd, textPaint, availWidth,
                    Layout.Alignment.ALIGN_NORMAL, 1.5F, 0.0F, false,
                    TextUtils.TruncateAt.END, availWidth / 2);
        }
        return new StaticLayout(text, 0, text.length(), textPaint, availWidth,
                Layout.Alignment.ALIGN_NORMAL, 1.5F, 0.0F, false);
    }

    public void toggleExpanded() {
        // Expanding lifts the limit and hides the toggled views; collapsing restores
        // collapsedMaxLines and shows them again. The flag flips after setMaxLines, which only
        // requests layout, so buildLayout in the next measure sees the new expanded value.
        if (!expanded) {
            setMaxLines(Integer.MAX_VALUE);
            hideToggledViews();
        } else {
            setMaxLines(collapsedMaxLines);
            for (View toggledView : toggledViews) {
                toggledView.setVisibility(VISIBLE);
            }
        }
        expanded = !expanded;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (layout != null) {
            canvas.save();
            // Shifts by the padding so the layout, built for the width minus padding, sits inside
            // it.
            canvas.translate(getPaddingLeft(), getPaddingTop());
            layout.draw(canvas);
            canvas.restore();
        }
    }

    @Override
    public void onMeasure(int widthSpec, int heightSpec) {
        int widthMode = MeasureSpec.getMode(widthSpec);
        int heightMode = MeasureSpec.getMode(heightSpec);
        int widthSize = MeasureSpec.getSize(widthSpec);
        int heightSize = MeasureSpec.getSize(heightSpec);

        int width, height;
        int availWidth = widthSize - getPaddingLeft() - getPaddingRight();

        // A changed maxLines, whether from toggleExpanded or setMaxLines, fails the line-count
        // check and forces a rebuild.
        if (layout == null || layout.getWidth() != availWidth || maxLines != layout.getLineCount()) {
            buildLayout(availWidth);
        }

        // With no layout, the width follows the spec and the height is just the vertical padding.
        if (layout == null) {
            width = resolveSize(widthSize, widthSpec);
            height = resolveSize(getPaddingTop() + getPaddingBottom(), heightSpec);
        } else {
            // Otherwise the size wraps the layout plus padding, limited by the specs through
            // resolveSize.
            int layoutWidth = layout.getWidth() + getPaddingLeft() + getPaddingRight();
            width = resolveSize(layoutWidth, widthSpec);
            int layoutHeight = layout.getHeight() + getPaddingTop() + getPaddingBottom();
            height = resolveSize(layoutHeight, heightSpec);
        }

        setMeasuredDimension(width, height);
    }

    public void setMaxLines(int maxLines) {
        this.maxLines = maxLines;
        requestLayout();
        postInvalidate();
    }

    public void setText(CharSequence text) {
        this.text = text;
        // A null text keeps the old visibleEnd, but buildLayout ignores it until text is set
        // again.
        if (text != null) {
            visibleEnd = text.length();
        }
        if (layout != null) {
            // Dropping the layout makes the next onMeasure rebuild it for the new text.
            layout = null;
        }
        requestLayout();
        invalidate();
    }
}
