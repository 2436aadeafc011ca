// Stands in for ConstraintLayout core's widget (ConstraintWidget) as the merged class LayoutMetrics uses
// it: its two dimension behaviours, ratio, resolved match-constraint defaults, size (kept at least the
// minimum size) and baseline.
package widgets;

import androidx.constraintlayout.core.widgets.ConstraintWidget$DimensionBehaviour;

public class LayoutWidget {
    public final ConstraintWidget$DimensionBehaviour[] dimensionBehaviors = {
            ConstraintWidget$DimensionBehaviour.FIXED, ConstraintWidget$DimensionBehaviour.FIXED};
    public float dimensionRatio;
    public final int[] resolvedMatchDefaults = new int[2];
    public boolean hasBaseline;
    public int minWidth;
    public int minHeight;
    private int width;
    private int height;
    private int baselineDistance;

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public void setWidth(int width) {
        this.width = Math.max(width, minWidth);
    }

    public void setHeight(int height) {
        this.height = Math.max(height, minHeight);
    }

    public void setBaselineDistance(int baselineDistance) {
        this.baselineDistance = baselineDistance;
        hasBaseline = baselineDistance > 0;
    }

    public int getBaselineDistance() {
        return baselineDistance;
    }
}
