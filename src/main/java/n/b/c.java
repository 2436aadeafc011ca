/*
 * Static-only helpers whose failures surface as IllegalStateException naming the view id and the
 * field.
 */
package n.b;

import android.view.View;

/**
 * View-binding helper that the generated *_ViewBinding classes call under this name:
 * b finds a required view by id, a casts a found view to the field's type; both name the
 * field in the error when the view is missing or of another type.
 */
public final class c {
    /**
     * The constructor is private, so only the static methods are used.
     */
    private c() {
    }

    public static View b(View source, int id, String who) {
        View view = source.findViewById(id);
        if (view != null) {
            return view;
        }
        throw new IllegalStateException("Required view with ID " + id + " for " + who + " was not found.");
    }

    public static <T> T a(View view, int id, String who, Class<T> cls) {
        try {
            // Class.cast passes null through, so a returns null for a null view instead of
            // failing.
            return cls.cast(view);
        } catch (ClassCastException e) {
            throw new IllegalStateException("View with ID " + id + " for " + who + " was of the wrong type.", e);
        }
    }
}
