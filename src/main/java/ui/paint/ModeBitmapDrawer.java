/*
 * Draws the current and previous pages in one of two modes: mode 0 fades the previous page over
 * the current one through Paint alpha, and any other mode slides both pages horizontally.
 * paintOrMatrix is not set by the constructor; it must be assigned a Paint for mode 0 and a Matrix
 * otherwise before drawLayers, or the cast fails.
 */
package ui.paint;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

import app.book.dao.AppUtils;

// 图片的显示模式
public final class ModeBitmapDrawer extends AppUtils {
    public final int mode;
    public Object paintOrMatrix;

    public ModeBitmapDrawer(int drawMode) {
        mode = drawMode;
    }

    @Override
    public final void drawLayers(
            Canvas canvas, Bitmap current, Bitmap previous, float offset, float shadowOffset, boolean isFlipping) {
        switch (mode) {
            // 0 渐变
            case 0: {
                Paint drawer = (Paint) paintOrMatrix;
                // Reset to opaque because the same Paint still holds the alpha set for the
                // previous page in the last frame.
                drawer.setAlpha(255);
                canvas.drawBitmap(current, 0, 0, drawer);
                if (previous != null) {
                    // Alpha grows with offset: offset 540 on width 1080 gives 127; offset must
                    // stay within 0..width to keep alpha in 0..255.
                    drawer.setAlpha((int) (offset / canvas.getWidth() * 255));
                    canvas.drawBitmap(previous, 0, 0, drawer);
                }
                break;
            }
            // 其他 平移
            default: {
                float scale = 1f * canvas.getWidth() / current.getScaledWidth(canvas);
                Matrix m = (Matrix) paintOrMatrix;

                m.reset();
                m.postScale(scale, scale);
                m.postTranslate(offset, 0);
                canvas.drawBitmap(current, m, null);

                if (previous != null) {
                    // Rebuilt from scratch because the matrix still holds the current page's
                    // translate.
                    m.reset();
                    m.postScale(scale, scale);
                    m.postTranslate(offset - canvas.getWidth(), 0);
                    canvas.drawBitmap(previous, m, null);
                }
            }
        }
    }
}
