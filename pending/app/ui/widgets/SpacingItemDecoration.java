package app.ui.widgets;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.g1_2;
import androidx.recyclerview.widget.x1_2;

/**
 * Spacing for a single-column list: every item gets horizontal spacing on both sides and spacing
 * below.
 */
public final class SpacingItemDecoration extends g1_2 {
	public final int verticalSpacing;
	public final int horizontalSpacing;
	
	public SpacingItemDecoration(int verticalSpacing, int horizontalSpacing) {
		this.verticalSpacing = verticalSpacing;
		this.horizontalSpacing = horizontalSpacing;
	}
	
	@Override
	public final void c(Rect outRect, View view, RecyclerView parent, x1_2 state) {
		// Fails fast with a NullPointerException when parent is null.
		parent.getClass();
		int position = RecyclerView.P(view);
		// Single column, so the column index is always 0
		int column = position % 1;
		outRect.left = horizontalSpacing - column * horizontalSpacing;
		outRect.right = (column + 1) * horizontalSpacing;
		// Only the first item gets top spacing, so spacing between neighbours is not doubled.
		if (position < 1) {
			outRect.top = verticalSpacing;
		}
		outRect.bottom = verticalSpacing;
	}
}
