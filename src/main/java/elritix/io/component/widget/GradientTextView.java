/*
 * Paints a TextView's text with a horizontal linear gradient from startColor to endColor across
 * the view's width. The colors are read from attributes once, in the constructor. The shader is
 * rebuilt on each size change and set on the text paint that super.onDraw uses.
 */
package elritix.io.component.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import component.res.attrs.Styleables;

public class GradientTextView extends AppCompatTextView {


    public int startColor;
    public int endColor;

    public GradientTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        TypedArray typedArray = context.obtainStyledAttributes(attrs,
            Styleables.GradientTextView);

        // Both colors default to opaque black, so an unset pair draws plain black text.
        startColor = typedArray.getColor(Styleables.GradientTextView_GT_startColor, 0xFF000000);
        endColor = typedArray.getColor(Styleables.GradientTextView_GT_endColor, 0xFF000000);
        typedArray.recycle();

    }
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The gradient spans x = 0 to the width, with CLAMP holding the end colors outside it.
        // Changing the color fields has no effect until the next size change.
        Shader shader = new LinearGradient(0, 0, w, 0,
            startColor, endColor, Shader.TileMode.CLAMP);
        getPaint().setShader(shader);
    }
}
