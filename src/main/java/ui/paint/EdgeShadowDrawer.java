/*
 * Draws a page-turn frame: the current page scaled to canvas width, the previous page shifted so
 * its right edge sits at offset, and, while flipping, a 30-pixel dark-to-transparent shadow strip
 * starting at offset. One Matrix and one GradientDrawable are built in the constructor and reused
 * on every draw.
 */
package ui.paint;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.GradientDrawable;

import app.book.dao.AppUtils;

// 页面边缘阴影
public final class EdgeShadowDrawer extends AppUtils {
    public final Matrix matrix;
    public final GradientDrawable shadow;

    public EdgeShadowDrawer() {
        int[] colors = {
            0x4A000000, 0x19000000, 0x0
        };

        matrix = new Matrix();
        shadow = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colors);
        shadow.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        shadow.setGradientCenter(0, 5);
    }

    @Override
    public final void drawLayers(
            Canvas canvas, Bitmap current, Bitmap previous, float offset, float shadowOffset, boolean isFlipping) {
        // 按画布宽度缩放
        float scale = canvas.getWidth() * 1f / current.getScaledWidth(canvas);

        Matrix m = matrix;
        m.reset();
        m.postScale(scale, scale);
        canvas.drawBitmap(current, m, null);

        if (previous != null) {
            // postTranslate follows the scale, so the previous page starts at offset minus width.
            // With width 1080 and offset 300 it spans -780 to 300, ending where the shadow begins.
            m.postTranslate(offset - canvas.getWidth(), 0);
            canvas.drawBitmap(previous, m, null);
        }

        if (isFlipping) {
            // save/restore confines the translate to the shadow, so later drawing on this canvas
            // is unshifted.
            canvas.save();
            canvas.translate(offset, 0);

            GradientDrawable shadow = this.shadow;
            shadow.setBounds(0, 0, 30, canvas.getHeight());
            shadow.draw(canvas);

            canvas.restore();
        }
    }
}
