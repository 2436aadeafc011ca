/*
 * Wraps a layout whose root is itself an AppCompatTextView, exposing that one view both as the
 * binding root and as textView.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import androidx.viewbinding.ViewBinding;

public final class AppTextBinding implements ViewBinding {
    public final @NonNull AppCompatTextView rootView;

    @NonNull
    public final AppCompatTextView textView;

    public AppTextBinding(
        @NonNull AppCompatTextView rootView,
        @NonNull AppCompatTextView textView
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
    public static AppTextBinding bind(@NonNull View rootView) {
        // The explicit null check throws a NullPointerException naming the argument, so the
        // failure happens here rather than at the cast.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws ClassCastException if the root is another view type; rootView and textView end up
        // as the same object.
        AppCompatTextView view = (AppCompatTextView) rootView;
        return new AppTextBinding(
            (AppCompatTextView) rootView,
            view
        );
    }
}
