package app.framework.common.ui.reader_group.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;

/**
 * The mark the reader's login, payment and unlock pages lay over their background: it clears a
 * circle as wide as the view, so what lies under it shows through.
 */
public class TailorView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public TailorView(Context context) {
        this(context, null);
    }

    public TailorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        // drawn in a layer of its own, the clear takes only the mark's pixels, not those under it
        setLayerType(LAYER_TYPE_HARDWARE, null);
    }

    /** Lays a gradient under the mark, from startColor at the bottom to endColor at the top (the page's background fading out). */
    public void setGradientColors(int startColor, int endColor) {
        setBackground(new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP, new int[]{startColor, endColor}));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawCircle(getWidth() * 0.5f, getHeight() * 0.5f, getWidth() * 0.5f, paint);
    }
}
