package v1;

import android.view.View;

/**
 * The view binding type that the generated-style bindings implement under this short name: b()
 * gives the root view, which getRoot() returns too.
 */
public interface a_2 extends androidx.viewbinding.ViewBinding {
    View b();

    @Override
    default View getRoot() {
        return b();
    }
}
