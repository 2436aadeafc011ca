/*
 * Comment drawable that holds an icon, a text colour and a padding, and builds an anti-aliased
 * Paint in that colour each time getPaint is called.
 */
package app.framework.common.ui.reader_group.drawable;

import android.graphics.Paint;
import android.graphics.drawable.Drawable;

import androidx.annotation.ColorInt;

import com.android.billingclient.api.c0_2;
import com.welvano.app.drawable.CommentBaseDrawable;

public final class LabelDrawable extends CommentBaseDrawable {

    public final Drawable icon;
    public final int textColor;
    public final int padding;

    public LabelDrawable(Drawable icon, @ColorInt int textColor) {
        this.icon = icon;
        this.textColor = textColor;
        // The padding is computed once, at construction, from the value 4, and never changes
        // afterwards.
        this.padding = (int) c0_2.d(4);
    }

    @Override
    public Paint getPaint() {
        // A new Paint is built on every call, so changes a caller makes to a returned paint never
        // carry over to the next call.
        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
        p.setColor(textColor);
        p.setTextSize(c0_2.e(9.0F));
        return p;
    }
}
