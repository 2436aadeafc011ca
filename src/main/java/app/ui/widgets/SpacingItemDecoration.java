/*
 * Pads each RecyclerView item with side spacing on both edges and vertical spacing below, and adds
 * top spacing only to the first item.
 */
package app.ui.widgets;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class SpacingItemDecoration extends RecyclerView.ItemDecoration {
	public final int verticalSpacing;
	public final int horizontalSpacing;
	
	public SpacingItemDecoration(int verticalSpacing, int horizontalSpacing) {
		this.verticalSpacing = verticalSpacing;
		this.horizontalSpacing = horizontalSpacing;
	}
	
	@Override
	public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
		parent.getClass();
		int position = parent.getChildAdapterPosition(view);
		// Single column, so the column index is always 0
		int column = position % 1;
		outRect.left = horizontalSpacing - column * horizontalSpacing;
		outRect.right = (column + 1) * horizontalSpacing;
		// Only the first item gets a top gap, so with a vertical spacing of 8 the gap between
		// items is a single 8 from the bottom, not 16.
		if (position < 1) {
			outRect.top = verticalSpacing;
		}
		outRect.bottom = verticalSpacing;
	}
}
