/*
 * Turns touches on a RecyclerView into item click and long-press callbacks for subclasses, without
 * ever consuming the events. onInterceptTouchEvent creates a gesture detector the first time it
 * sees a RecyclerView, and again whenever it sees a different one. It then feeds the detector the
 * events that land on clickable or long-clickable children. The detector's listener finds the
 * child under the touch and calls the overridable hooks.
 */
package com.norleren.comic.app.component.accountcenter.vip;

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
        public boolean onSingleTapUp(MotionEvent event) {
            if (recyclerView.getScrollState() != RecyclerView.SCROLL_STATE_IDLE)
                return false;//RecyclerView滑动停止后再允许单击才会回调onItemClick
            View childView = recyclerView.findChildViewUnder(event.getX(), event.getY());
            RecyclerView.ViewHolder vh = recyclerView.getChildViewHolder(childView);
            // getAdapterPosition can return NO_POSITION if the item's adapter data changed since
            // the last layout.
            onItemClick(vh, vh.getAdapterPosition());
            return true;
        }

        @Override
        public void onLongPress(MotionEvent event) {
            // Unlike a tap, a long press with no child under it is ignored.
            View childView = recyclerView.findChildViewUnder(event.getX(), event.getY());
            if (childView != null) {
                RecyclerView.ViewHolder vh = recyclerView.getChildViewHolder(childView);
                vh.getAdapterPosition();
                onItemLongClick();
            }
        }
    };

    /**
     * An empty hook for subclasses, called on a single tap while the list is idle.
     */
    public void onItemClick(RecyclerView.ViewHolder viewHolder, int position) {

    }

    public void onItemLongClick() {

    }

    @Override
    public final boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        // The detector is tied to rv's context, so a new one is made when the listener moves to
        // another RecyclerView.
        if (recyclerView != rv) {
            gestureDetector = new GestureDetectorCompat(rv.getContext(), gestureListener);
            gestureDetector.setIsLongpressEnabled(true);
            recyclerView = rv;
        }
        View childView = recyclerView.findChildViewUnder(e.getX(), e.getY());
        if (childView != null && (childView.isClickable() || childView.isLongClickable())) {
            gestureDetector.onTouchEvent(e);
        }
        // Returning false leaves every event to the RecyclerView and its children.
        return false;
    }


    @Override
    public final void onTouchEvent(RecyclerView rv, MotionEvent e) {
        // Assumes that onInterceptTouchEvent has already created gestureDetector.
        gestureDetector.onTouchEvent(e);
    }
}
