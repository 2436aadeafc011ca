// Stand-in for data binding's DataBindingUtil (androidx.databinding), written from the app's calls.
package androidx.databinding;

import android.view.View;

public class DataBindingUtil {

    /** The binder mapper (sMapper); layouts register their binding factory on it. */
    public static final e_2 a = new e_2();

    @SuppressWarnings("unchecked")
    public static <T extends ViewDataBinding> T bind(View root, int layoutId) {
        // The component is always null here, whereas the library's bind(root, layoutId) passes the
        // default component set with setDefaultComponent.
        return (T) a.b(null, root, layoutId);
    }
}
