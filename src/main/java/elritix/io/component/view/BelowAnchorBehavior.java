/*
 * Places a CoordinatorLayout child below the views it depends on. For a MATCH_PARENT or
 * WRAP_CONTENT child, onMeasureChild subtracts the summed measured heights of those views from the
 * parent height and measures the child within what remains. onDependentViewChanged then sets the
 * child's Y to a dependency's bottom plus the child's top margin, and keeps that bottom in
 * anchorBottom. onLayoutChild lets the parent lay the child out and returns true.
 */
package elritix.io.component.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import java.util.List;

import behavior.ViewBehavior;

public class BelowAnchorBehavior extends ViewBehavior {

    public float anchorBottom;

    public BelowAnchorBehavior() {
        super();
    }

    /**
     * CoordinatorLayout calls this constructor when the behavior is named in layout XML; the
     * attributes are not read.
     */
    public BelowAnchorBehavior(Context context, AttributeSet attrs) {
        super();
    }

    @Override
    public boolean onLayoutChild(CoordinatorLayout parent, View child, int layoutDirection) {
        parent.onLayoutChild(child, layoutDirection);
        return true;
    }

    @Override
    public boolean onMeasureChild(CoordinatorLayout parent,
                                  View child,
                                  int parentWidthMeasureSpec,
                                  int widthUsed,
                                  int parentHeightMeasureSpec,
                                  int heightUsed) {
        final int childLpHeight = child.getLayoutParams().height;

        // Fixed pixel heights skip this branch and return false, which leaves the parent's default
        // measuring in place.
        if (childLpHeight == ViewGroup.LayoutParams.MATCH_PARENT
                || childLpHeight == ViewGroup.LayoutParams.WRAP_CONTENT) {

            List<View> dependencies = parent.getDependencies(child);
            int deductedHeight = 0;
            for (int i = 0; i < dependencies.size(); ++i) {
                // Reading measured heights here relies on the parent measuring dependencies before
                // this child, which CoordinatorLayout does by ordering its children by dependency.
                deductedHeight += dependencies.get(i).getMeasuredHeight();
            }
            if (deductedHeight > 0) {

                // For example, a 1920 px parent with one 400 px dependency leaves 1520 px, used as
                // an exact height for MATCH_PARENT and as an upper limit for WRAP_CONTENT.
                final int availableHeight =
                        View.MeasureSpec.getSize(parentHeightMeasureSpec) - deductedHeight;

                int heightMeasureSpec;
                if (childLpHeight == ViewGroup.LayoutParams.MATCH_PARENT) {
                    heightMeasureSpec =
                            View.MeasureSpec.makeMeasureSpec(
                                    availableHeight, View.MeasureSpec.EXACTLY);
                } else {
                    heightMeasureSpec =
                            View.MeasureSpec.makeMeasureSpec(
                                    availableHeight, View.MeasureSpec.AT_MOST);
                }
                // heightUsed is passed as 0 because the dependencies' heights are already taken
                // out of the height spec.
                parent.onMeasureChild(
                        child,
                        parentWidthMeasureSpec,
                        widthUsed,
                        heightMeasureSpec,
                        0);
                return true;
            }
        }

        return false;
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, View child, View dependency) {
        anchorBottom = dependency.getBottom();
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) child.getLayoutParams();
        child.setY(anchorBottom + params.topMargin);
        return true;
    }
}
