/*
 * Wraps a TextView root, exposing the same view as both rootView and textView; no children are
 * looked up.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;

public final class TextPairBinding implements ViewBinding {
    public final @NonNull TextView rootView;

    @NonNull
    public final TextView textView;

    public TextPairBinding(
        @NonNull TextView rootView,
        @NonNull TextView textView
    ) {
        this.rootView = rootView;
        this.textView = textView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static TextPairBinding bind(@NonNull View rootView) {
        // The null check reports the argument name before the cast is attempted.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws ClassCastException for any root that is not a TextView; both constructor
        // arguments are this one object.
        TextView view = (TextView) rootView;
        return new TextPairBinding(
            (TextView) rootView,
            view
        );
    }
}
