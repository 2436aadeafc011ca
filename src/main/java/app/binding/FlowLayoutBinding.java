/*
 * Wraps a layout whose root is a FlowLayout, exposing that same view both through getRoot() and as
 * flowLayout.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;

import elritix.io.component.widget.FlowLayout;

public final class FlowLayoutBinding implements ViewBinding {
    public final @NonNull FlowLayout rootView;

    @NonNull
    public final FlowLayout flowLayout;

    public FlowLayoutBinding(
        @NonNull FlowLayout rootView,
        @NonNull FlowLayout flowLayout
    ) {
        this.rootView = rootView;
        this.flowLayout = flowLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static FlowLayoutBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root of any other type throws ClassCastException; no child lookup is made, because the
        // root itself is the only bound view.
        FlowLayout view = (FlowLayout) rootView;
        return new FlowLayoutBinding(
            (FlowLayout) rootView,
            view
        );
    }
}
