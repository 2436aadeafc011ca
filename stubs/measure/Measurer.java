// Stands in for ConstraintLayout core's measurer (BasicMeasure.Measurer): fills the measure of a widget.
package measure;

import androidx.constraintlayout.core.widgets.analyzer.b_2;
import widgets.LayoutWidget;

/**
 * BasicMeasure.Measurer also declares didMeasures(), which this stub lacks.
 */
public interface Measurer {
    void measure(LayoutWidget widget, b_2 measure);
}
