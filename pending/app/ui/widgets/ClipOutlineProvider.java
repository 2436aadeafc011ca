/*
 * Supplies the clip outline for one of three kinds of view, chosen by kind. Kinds 0 and 1 clip to
 * a circle over the image's drawable rectangle, unless a flag on the view turns circles off, in
 * which case the background outline is used. Any other kind takes the outline from the chip's
 * drawable.
 */
package app.ui.widgets;

import android.graphics.Outline;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewOutlineProvider;

import chip.ChipBackgroundDrawable;

import com.google.android.material.chip.Chip;
import com.belvenix.app.widgets.FansCircleImageView;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ClipOutlineProvider extends ViewOutlineProvider {
	public final View view;
	// Selects which kind of view the outline is computed for
	public final int kind;
	
	public ClipOutlineProvider(View view, int kind) {
		this.kind = kind;
		this.view = view;
	}
	
	@Override
	public final void getOutline(View view, Outline outline) {
		switch (kind) {
			case 0:
				FansCircleImageView v = (FansCircleImageView) this.view;
				if (v.disableCircularTransformation) {
					BACKGROUND.getOutline(view, outline);
				} else {
					Rect mBounds = new Rect();
					v.drawableRect.roundOut(mBounds);
					// A radius of half the width gives a circle when the rect is square; a 48x48
					// rect gets radius 24.
					outline.setRoundRect(mBounds, mBounds.width() / 2.0f);
				}
				break;
			case 1:
				CircleImageView circleImageView = (CircleImageView) this.view;
				if (circleImageView.t) {
					BACKGROUND.getOutline(view, outline);
				} else {
					Rect mBounds = new Rect();
					circleImageView.b.roundOut(mBounds);
					outline.setRoundRect(mBounds, mBounds.width() / 2.0f);
				}
				break;
			default:
				ChipBackgroundDrawable chipDrawable = ((Chip) this.view).e;
				if (chipDrawable != null) {
					chipDrawable.getOutline(outline);
				} else {
					// With no drawable, a fully transparent outline is reported.
					outline.setAlpha(0.0f);
				}
		}
	}
}
