// Stand-in for data binding's binder mapper (androidx.databinding.DataBinderMapper), under the short name the
// app's decompiled binding classes call it by: maps a layout id to the binding that wraps an inflated view.
package androidx.databinding;

import android.util.SparseArray;
import android.view.View;

public class e_2 {

    /** Makes the binding of one layout from its inflated root view. */
    public interface Factory {
        ViewDataBinding create(DataBindingComponent component, View root);
    }

    private final SparseArray<Factory> factories = new SparseArray<>();

    public void register(int layoutId, Factory factory) {
        synchronized (factories) {
            factories.put(layoutId, factory);
        }
    }

    /** getDataBinder(component, view, layoutId): the binding for the view, or null if the layout has none. */
    public ViewDataBinding b(DataBindingComponent component, View view, int layoutId) {
        Factory factory;
        synchronized (factories) {
            factory = factories.get(layoutId);
        }
        // Only registered layouts get a binding here, whereas the library's generated mapper knows
        // the app's layouts from build time.
        return factory == null ? null : factory.create(component, view);
    }
}
