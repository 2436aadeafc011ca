/*
 * Wraps a layout whose root is a plain TextView, exposing only that root with no child lookups.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;

public final class TextBinding implements ViewBinding {
    public final @NonNull TextView rootView;

    public TextBinding(@NonNull TextView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static TextBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Any root that is not a TextView throws ClassCastException; the result of the cast
        // becomes the only field.
        TextView view = (TextView) rootView;
        return new TextBinding(view);
    }
}
