/*
 * Wraps a single LinearLayout as a binding with no child lookups; bind only checks the view for
 * null and casts it.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class SimpleRootBinding implements ViewBinding {
    public final LinearLayout root;

    public SimpleRootBinding(LinearLayout root) {
        this.root = root;
    }

    @Override // viewbinding.ViewBinding
    public final View getRoot() {
        return this.root;
    }

    @NonNull
    public static SimpleRootBinding bind(@NonNull View view) {
        // @NonNull is not enforced at runtime, so a null view is caught here and reported as
        // rootView.
        if (view != null) {
            return new SimpleRootBinding((LinearLayout)view);
        }
        throw new NullPointerException("rootView");
    }
}
