/*
 * Passes child-added and child-removed events from a coordinator layout on to the listener held in
 * its field p, when one is set.
 */
package ui.coordinator;

import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public final class HierarchyChangeForwarder implements ViewGroup.OnHierarchyChangeListener {

    public final CoordinatorLayout layout;

    public HierarchyChangeForwarder(CoordinatorLayout layout) {
        this.layout = layout;
    }

    @Override
    public final void onChildViewAdded(View parent, View child) {
        ViewGroup.OnHierarchyChangeListener listener = this.layout.p;
        if (listener != null) {
            listener.onChildViewAdded(parent, child);
        }
    }

    @Override
    public final void onChildViewRemoved(View parent, View child) {
        // Removal first calls o(2) on the layout, so that call runs before the listener sees the
        // event, even when no listener is set.
        this.layout.o(2);
        ViewGroup.OnHierarchyChangeListener listener = this.layout.p;
        if (listener != null) {
            listener.onChildViewRemoved(parent, child);
        }
    }
}
