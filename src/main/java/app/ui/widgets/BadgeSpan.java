/*
 * Draws a span of text as a monospace badge: a rounded rectangle inset by the border width, with
 * the text drawn on it. getSize must run before draw, because draw reuses the width that getSize
 * stores in bounds.right.
 */
package app.ui.widgets;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.style.ReplacementSpan;

import com.android.billingclient.api.c0_2;

public final class BadgeSpan extends ReplacementSpan {
	public final RectF bounds;
	public final float borderWidth;
	public final int backgroundColor;
	public final int textColor;
	public final int strokeColor;
	public final Paint paint;
	public final float[] padding;
	public final float cornerRadius;
	
	public BadgeSpan(int bgColor) {
		strokeColor = Color.WHITE;
		textColor = Color.WHITE;
		bounds = new RectF();
		padding = new float[]{2, 2, 2, 2};
		paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		backgroundColor = bgColor;
		borderWidth = 2;
		cornerRadius = c0_2.a(2);
	}
	
	@Override
	public final void draw(Canvas canvas, CharSequence text, int start, int end,
	                       float x, int top, int y, int bottom, Paint paint) {
		Paint p = this.paint;
		// One Paint is reused for measuring and drawing, and resetting it before the copy clears
		// state left from the previous call.
		p.reset();
		p.set(paint);
		p.setTypeface(Typeface.MONOSPACE);
		p.setFlags(Paint.ANTI_ALIAS_FLAG);
		float sWidth = borderWidth;
		p.setStrokeWidth(sWidth);
		RectF bgRectF = bounds;
		// The right edge is x plus the width stored by getSize, so the rectangle spans the
		// measured badge minus the border on each side.
		bgRectF.set(x + sWidth, top + sWidth, bgRectF.right + x - sWidth, bottom - sWidth);
		int sColor = strokeColor;
		if (sColor != -1) {
			p.setStyle(Paint.Style.FILL);
			p.setColor(sColor);
		}
		int bgColor = backgroundColor;
		// A backgroundColor of -1 leaves the color and style the paint already holds.
		if (bgColor != -1) {
			p.setStyle(Paint.Style.FILL);
			p.setColor(bgColor);
		}
		float cornerRadius = this.cornerRadius;
		canvas.drawRoundRect(bgRectF, cornerRadius, cornerRadius, p);
		p.setColor(textColor);
		p.setStyle(Paint.Style.FILL);
		canvas.drawText(text, start, end, x + padding[0] + sWidth, y, p);
	}
	
	@Override
	public final int getSize(Paint paint, CharSequence text, int start, int offset, Paint.FontMetricsInt fm) {
		Paint p = this.paint;
		p.reset();
		p.set(paint);
		p.setTypeface(Typeface.MONOSPACE);
		float[] padding = this.padding;
		// Example: text measuring 30.7 px, with padding 2 on each side and a border of 2, gives
		// 30.7 + 4 + 4 = 38.7, truncated to 38.
		float width = p.measureText(text, start, offset) + padding[0] + padding[2] + borderWidth * 2;
		int tmpWidth = (int) width;
		Paint.FontMetricsInt rawFM = p.getFontMetricsInt();
		bounds.set(0, 0, tmpWidth, rawFM.descent - rawFM.ascent);
		// Ascent and top move up by the top padding, and descent and bottom move down by the
		// bottom padding, so the line grows to fit the badge.
		if (fm != null) {
			fm.ascent = (int) (rawFM.ascent - padding[1]);
			fm.descent = (int) (rawFM.descent + padding[3]);
			fm.top = (int) (rawFM.top - padding[1]);
			fm.bottom = (int) (rawFM.bottom + padding[3]);
		}
		return tmpWidth;
	}
}
