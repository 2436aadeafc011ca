/*
 * A Behavior<View> that overrides nothing, so subclasses start from CoordinatorLayout's default
 * behavior.
 */
package behavior;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

/** A CoordinatorLayout behavior for any view: the base that the comic version's behaviors extend. */
public class ViewBehavior extends CoordinatorLayout.Behavior<View> {

    public ViewBehavior() {
        super();
    }

    /**
     * This (Context, AttributeSet) constructor lets CoordinatorLayout create the behavior by
     * reflection when a layout names it in app:layout_behavior.
     */
    public ViewBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
