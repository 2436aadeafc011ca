/*
 * Keeps a CoordinatorLayout child straddling the bottom edge of the view it depends on, and moves
 * it each time that view changes.
 */
package elritix.io.component.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import behavior.ViewBehavior;

public class FloatAnchorBehavior extends ViewBehavior {

    public FloatAnchorBehavior() {
        super();
    }

    public FloatAnchorBehavior(Context context, AttributeSet attrs) {
        super();
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, View child, View dependency) {
        float dependencyX = dependency.getX();
        float dependencyY = dependency.getY();
        float dependencyTX = dependency.getTranslationX();
        float dependencyTY = dependency.getTranslationY();
        int textViewHeight = dependency.getMeasuredHeight();
        int floatActionBtnHeight = child.getMeasuredHeight();
        // The target top is the dependency's Y plus its height, minus half the child's height,
        // plus its translationY; for example, 100 + 200 - 56 / 2 + 0 = 272, and the child shifts
        // by 272 minus its current top.
        child.offsetTopAndBottom((int) (dependencyY + textViewHeight - floatActionBtnHeight / 2 +dependencyTY) - child.getTop());
        return true;
    }

}
