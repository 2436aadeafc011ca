/*
 * Turns gestures on a RecyclerView into item callbacks. onInterceptTouchEvent creates a
 * GestureDetectorCompat the first time it sees a RecyclerView, or when a different one arrives. It
 * feeds events only when the touched child is clickable or long-clickable. A single tap calls
 * onItemClick with the tapped holder and its adapter position; a long press calls onItemLongPress.
 * Intercept always returns false, so the RecyclerView and its children still receive every touch.
 */
package dmw.mangacat.app.component.bookrecommend.bookstore;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.view.GestureDetectorCompat;
import androidx.recyclerview.widget.RecyclerView;

public class OnItemClickListener extends RecyclerView.SimpleOnItemTouchListener {
  public RecyclerView recyclerView;
  public GestureDetectorCompat gestureDetector;
  public GestureDetector.OnGestureListener gestureListener = new GestureDetector.SimpleOnGestureListener() {
    @Override
    public void onLongPress(MotionEvent e) {
      View childView = recyclerView.findChildViewUnder(e.getX(), e.getY());
      if (childView != null) {
        int adapterPos = recyclerView.getChildViewHolder(childView).getAdapterPosition();
        onItemLongPress();
      }
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
      View childView = recyclerView.findChildViewUnder(e.getX(), e.getY());
      RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(childView);
      onItemClick(holder, holder.getAdapterPosition());
      return true;
    }
  };

  @Override
  public final boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {
    // Rebuilding the detector when the RecyclerView changes keeps gestureListener's lookups
    // pointed at the view that sent the events.
    if (this.recyclerView != recyclerView) {
      gestureDetector = new GestureDetectorCompat(recyclerView.getContext(), gestureListener);
      gestureDetector.setIsLongpressEnabled(true);
      this.recyclerView = recyclerView;
    }
    View childView = this.recyclerView.findChildViewUnder(motionEvent.getX(), motionEvent.getY());
    // Touches over empty space, or over children that are neither clickable nor long-clickable,
    // never reach the detector.
    if (childView != null && (childView.isClickable() || childView.isLongClickable())) {
      gestureDetector.onTouchEvent(motionEvent);
    }
    // Returning false means the listener only observes the stream and never claims it.
    return false;
  }

  @Override
  public final void onTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {
    gestureDetector.onTouchEvent(motionEvent);
  }

  /**
   * Empty by default; subclasses override it to react to taps.
   */
  public void onItemClick(RecyclerView.ViewHolder holder, int position) {
  }

  public final void onItemLongPress() {
  }
}
