/*
 * Wraps a layout whose root is a NestedScrollableRecyclerView, exposing that one view both as the
 * binding root and as recyclerView.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;

import elritix.io.component.widget.NestedScrollableRecyclerView;

public final class NestedListBinding implements ViewBinding {
    public final @NonNull NestedScrollableRecyclerView rootView;

    @NonNull
    public final NestedScrollableRecyclerView recyclerView;

    public NestedListBinding(
        @NonNull NestedScrollableRecyclerView rootView,
        @NonNull NestedScrollableRecyclerView recyclerView
    ) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static NestedListBinding bind(@NonNull View rootView) {
        // Fails with a NullPointerException naming the argument before any cast is attempted.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws ClassCastException for any other root type; rootView and recyclerView then hold
        // the same object, so configuring one configures the other.
        NestedScrollableRecyclerView view = (NestedScrollableRecyclerView) rootView;

        return new NestedListBinding(
            (NestedScrollableRecyclerView) rootView,
            view
        );
    }
}
