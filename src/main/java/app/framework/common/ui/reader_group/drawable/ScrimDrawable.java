/*
 * Drawable that wraps another drawable and owns a fill Paint whose alpha and colour filter callers
 * can change. Each change calls invalidateSelf so that a redraw is requested.
 */
package app.framework.common.ui.reader_group.drawable;

import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

import androidx.annotation.Nullable;

import com.welvano.app.drawable.BookmarkDrawable;

public final class ScrimDrawable extends BookmarkDrawable {

    public final Paint paint;
    public final Drawable wrapped;

    public ScrimDrawable(Drawable wrapped) {
        this.wrapped = wrapped;
        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The starting colour is parsed from an ARGB hex string. A later setAlpha replaces only
        // the alpha part of it.
        p.setColor(Color.parseColor("#00000000"));
        p.setStyle(Paint.Style.FILL);
        paint = p;
    }

    @Override
    public int getOpacity() {
        // Reports TRANSLUCENT whatever the paint's current alpha is.
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(@Nullable ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }
}
