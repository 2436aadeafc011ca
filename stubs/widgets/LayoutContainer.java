// Stands in for ConstraintLayout core's root widget (ConstraintWidgetContainer) as the merged class
// LayoutMetrics uses it: its children, the pass it lays out, its dependency graph's rebuild flag, and
// layout(), which gives the children that match their parent the container's size.
package widgets;

import androidx.constraintlayout.core.widgets.ConstraintWidget$DimensionBehaviour;
import java.util.ArrayList;

public class LayoutContainer extends LayoutWidget {
    public final ArrayList<LayoutWidget> children = new ArrayList<>();
    public final DependencyGraph dependencyGraph = new DependencyGraph();
    public int pass;

    /**
     * Unlike ConstraintWidgetContainer, which solves every child's constraints, this stub's
     * layout() only gives MATCH_PARENT children the container's size.
     */
    public void layout() {
        for (LayoutWidget child : children) {
            if (child.dimensionBehaviors[0] == ConstraintWidget$DimensionBehaviour.MATCH_PARENT) {
                child.setWidth(getWidth());
            }
            if (child.dimensionBehaviors[1] == ConstraintWidget$DimensionBehaviour.MATCH_PARENT) {
                child.setHeight(getHeight());
            }
        }
        dependencyGraph.needsRebuild = false;
    }

    /** The container's graph of widget dependencies; needsRebuild asks for it to be built again. */
    public static final class DependencyGraph {
        public boolean needsRebuild = true;
    }
}
