/*
 * A FrameLayout whose bottom padding can be set to a window inset while the other three paddings
 * stay as they are. The two constructors allow creation from code and from XML layouts.
 */
package d.h.a.c.v;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The bottom navigation view that the comic version's {@code BottomNavigationViewBehavior} moves:
 * a frame that keeps its content above the system's bottom inset, which the behavior hands it.
 */
public class c extends FrameLayout {
    public c(Context context) {
        super(context);
    }

    public c(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Pads the view's bottom by the system's bottom inset. */
    public void setWindowBottomInset(int inset) {
        setPadding(getPaddingLeft(), getPaddingTop(), getPaddingRight(), inset);
    }
}
