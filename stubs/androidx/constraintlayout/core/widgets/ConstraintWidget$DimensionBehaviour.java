// Stands in for ConstraintLayout core's ConstraintWidget.DimensionBehaviour (constraintlayout-core is not
// in the build; the served 2.0.1 solver has it in another package), under the binary name the merged
// class LayoutMetrics uses: how a widget's side is sized.
package androidx.constraintlayout.core.widgets;

public enum ConstraintWidget$DimensionBehaviour {
    FIXED,
    WRAP_CONTENT,
    MATCH_CONSTRAINT,
    MATCH_PARENT
}
