/*
 * Draws the current page scaled to canvas width and shifted down by shadowOffset, with the
 * previous page one canvas height above it. matrix is never created here and must be assigned
 * before drawLayers.
 */
package ui.paint;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;

import app.book.dao.AppUtils;

// 定义了垂直滚动的行为
public final class VerticalScrollDrawer extends AppUtils {
    public Matrix matrix;

    @Override
    public final void drawLayers(
            Canvas canvas, Bitmap current, Bitmap previous, float offset, float shadowOffset, boolean isFlipping) {
        float scale = canvas.getWidth() * 1f / current.getScaledWidth(canvas);

        Matrix m = matrix;
        m.reset();
        m.postScale(scale, scale);
        m.postTranslate(0, shadowOffset);
        canvas.drawBitmap(current, m, null);

        if (previous != null) {
            // Added on top of the existing translate: height 1920 and shadowOffset 500 place the
            // previous page at y = -1420.
            m.postTranslate(0, -canvas.getHeight());
            canvas.drawBitmap(previous, m, null);
        }
    }
}
