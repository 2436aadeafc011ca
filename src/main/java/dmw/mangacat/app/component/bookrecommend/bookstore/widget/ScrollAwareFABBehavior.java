/*
 * Acts as a CoordinatorLayout behavior that joins vertical nested scrolls and animates its view
 * out or in from each scroll's consumed vertical distance. The animating flag is set and cleared
 * by the hide animation's listener, and it keeps a hide from restarting while one runs. The view
 * stays VISIBLE until that hide ends, so a show is skipped until then.
 */
package dmw.mangacat.app.component.bookrecommend.bookstore.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Interpolator;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorCompat;
import androidx.core.view.ViewPropertyAnimatorListener;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

/**
 * Hides the view while content scrolls down and shows it again when content scrolls up.
 */
public class ScrollAwareFABBehavior
        extends CoordinatorLayout.Behavior {

    public static final Interpolator interpolator = new FastOutSlowInInterpolator();

    public boolean animating = false;

    /**
     * The (Context, AttributeSet) constructor is what lets the behavior be named from layout XML.
     */
    public ScrollAwareFABBehavior(Context context, AttributeSet attrs) {
    }

    @Override
    public boolean onStartNestedScroll(@NonNull CoordinatorLayout coordinatorLayout,
                                       @NonNull View child, @NonNull View directTargetChild,
                                       @NonNull View target, int axes, int type) {
        // Accepts any vertical nested scroll, so onNestedScroll below receives them.
        return axes == ViewCompat.SCROLL_AXIS_VERTICAL || super.onStartNestedScroll(coordinatorLayout, child,
                directTargetChild, target, axes, type);
    }

    @Override
    public void onNestedScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull View child,
                               @NonNull View target, int dxConsumed, int dyConsumed, int dxUnconsumed,
                               int dyUnconsumed, int type) {
        super.onNestedScroll(coordinatorLayout, child, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed,
                type);
        ViewPropertyAnimatorCompat animator;
        ViewPropertyAnimatorListener listener;
        // Hide path: content consumed a downward scroll, no hide is running and the view is still
        // showing; it shrinks and fades to nothing and becomes INVISIBLE only when the animation
        // ends.
        if (dyConsumed > 0 && !this.animating && child.getVisibility() == View.VISIBLE) {
            animator = ViewCompat.animate(child)
                    .scaleX(0.0F).scaleY(0.0F).alpha(0.0F)
                    .setInterpolator(interpolator).withLayer();
            listener = new ViewPropertyAnimatorListener() {
                @Override
                public void onAnimationStart(View view) {
                    animating = true;
                }

                @Override
                public void onAnimationEnd(View view) {
                    animating = false;
                    view.setVisibility(View.INVISIBLE);
                }

                @Override
                public void onAnimationCancel(View view) {
                    // A cancelled hide leaves the view VISIBLE, so a later downward scroll can
                    // hide it again.
                    animating = false;
                }
            };
        } else {
            // The show path needs an upward scroll and a view that is not already visible; a hide
            // still in progress counts as visible.
            if (dyConsumed >= 0 || child.getVisibility() == View.VISIBLE) {
                return;
            }
            // Made visible first so the grow-in animation is drawn.
            child.setVisibility(View.VISIBLE);
            animator = ViewCompat.animate(child)
                    .scaleX(1.0F).scaleY(1.0F).alpha(1.0F)
                    .setInterpolator(interpolator).withLayer();
            // ViewCompat.animate reuses one animator per view, so clearing the listener stops a
            // hide listener set earlier from marking the view INVISIBLE when this show ends.
            listener = null;
        }
        animator.setListener(listener).start();

    }

}
