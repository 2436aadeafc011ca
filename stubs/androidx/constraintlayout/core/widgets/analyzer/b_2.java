// Stands in for ConstraintLayout core's measure of one widget (BasicMeasure.Measure) under the short name
// the merged class LayoutMetrics uses: a, b the horizontal and vertical behaviours and c, d the sizes asked
// for; e, f the measured width and height, g the baseline, h whether there is one, i whether the solver
// must run again, j the measure strategy.
package androidx.constraintlayout.core.widgets.analyzer;

import androidx.constraintlayout.core.widgets.ConstraintWidget$DimensionBehaviour;

public class b_2 {
    public ConstraintWidget$DimensionBehaviour a;
    public ConstraintWidget$DimensionBehaviour b;
    public int c;
    public int d;
    public int e;
    public int f;
    public int g;
    public boolean h;
    public boolean i;
    public int j;
}
