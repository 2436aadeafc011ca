/*
 * A FrameLayout that paints a filled shape in arcColor over its children along the bottom edge,
 * giving them a curved lower border. Direction, height and color come from XML attributes read in
 * the constructor. onSizeChanged rebuilds arcPath for the new size, and dispatchDraw draws the
 * children first and then the path on top of them.
 */
package elritix.io.component.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import component.res.attrs.Styleables;

public class ArcEdgeLayout extends FrameLayout {

    /**
     * A value of 0 selects the inward curve; any other value selects the raised-corner shape.
     */
    public int arcDirection;
    public int arcHeight;
    public int arcColor;

    public Paint arcPaint;
    public Path arcPath;

    public ArcEdgeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, Styleables.ArcEdgeLayout);
        arcDirection = typedArray.getInt(Styleables.ArcEdgeLayout_elritix_arc_direction, 0);
        arcHeight = typedArray.getDimensionPixelSize(Styleables.ArcEdgeLayout_elritix_arc_height, 0);
        // The color is read as a color value; the fallback is opaque white.
        arcColor = typedArray.getColor(Styleables.ArcEdgeLayout_elritix_arc_color, 0xFFFFFFFF);
        typedArray.recycle();
        arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        arcPath = new Path();
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        // The draw filter turns on anti-aliasing, bitmap filtering and dithering for everything
        // drawn on this canvas, the children included.
        canvas.setDrawFilter(new PaintFlagsDrawFilter(0,
                Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG | Paint.DITHER_FLAG));
        super.dispatchDraw(canvas);
        canvas.save();
        arcPaint.setColor(arcColor);
        // The path is drawn after super.dispatchDraw, so the shape covers the children instead of
        // sitting behind them.
        canvas.drawPath(arcPath, arcPaint);
        canvas.restore();
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        int flag = (arcDirection == 0 ? -1 : 1);
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        arcPath.reset();
        arcPath.moveTo(0, height);

        // Direction 0 bends the bottom edge inward; otherwise a filled arc rises from the bottom edge
        if (arcDirection == 0) {
            // The control point sits 2*arcHeight above the bottom, so the curve peaks arcHeight
            // above it at the middle. With height 200 and arcHeight 20, the control point is at y
            // 160 and the top of the filled dome is at y 180.
            arcPath.quadTo(width / (float) 2, height + flag * arcHeight * 2, width, height);
        } else {
            // The path rises arcHeight at the left, curves down to touch the bottom edge at the
            // middle, and returns to the same height at the right. With height 200 and arcHeight
            // 20, the sides sit at y 180, the control point at y 220, and the curve meets y 200 at
            // the middle. The two lines after the curve run one pixel past the bottom edge before
            // the path closes.
            arcPath.lineTo(0, height - arcHeight);
            arcPath.quadTo(width / (float) 2, height + arcHeight, width, height - arcHeight);
            arcPath.lineTo(width, height + 1);
            arcPath.lineTo(0, height + 1);
        }
        arcPath.close();
    }
}
