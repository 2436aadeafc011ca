package app.ui.widgets;

import android.content.Context;

import androidx.recyclerview.widget.LinearSmoothScroller;

/**
 * Snap helper whose distance rule centres the snapped item in the container; startAligned replaces
 * the inherited result of f with 1.
 */
public final class CenterSnapHelper extends LinearSmoothScroller {
	public final boolean startAligned;
	
	public CenterSnapHelper(Context context, boolean startAligned) {
		super(context);
		this.startAligned = startAligned;
	}
	
	// Distance that moves the middle of the item onto the middle of the container
	@Override
	public final int calculateDtToFit(int decoratedStart, int decoratedEnd, int containerStart, int containerEnd, int boxStart) {
		// Example: item 100..200 in container 0..600 gives 300 - 150 = 150, so positive values
		// move the item towards the end.
		return containerStart + (containerEnd - containerStart) / 2 - (decoratedStart + (decoratedEnd - decoratedStart) / 2);
	}
	
	/**
	 * With startAligned set the inherited value is never consulted and 1, the shortest positive
	 * duration, is returned for every position.
	 */
	@Override
	public final int calculateTimeForScrolling(int position) {
		return startAligned ? 1 : super.calculateTimeForScrolling(position);
	}
}
