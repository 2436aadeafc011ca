/*
 * Binds an error-state layout whose ConstraintLayout root also serves as the error layout, after
 * checking by ID that a description text view and an image exist. Only the image is stored as a
 * separate view; the description is required but not kept.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import dmw.mangacat.app.R;

import androidx.viewbinding.ViewBinding;

public final class StateErrorBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    public final ImageView errorImage;
    public final ConstraintLayout errorLayout;
    /** The same view as errorLayout, under the name the item code uses. */
    public final ConstraintLayout errorRetry;
    /** The same view as errorLayout, under the name the item code uses. */
    public final ConstraintLayout container;

    /**
     * Only three views are passed in; errorRetry and container are filled from errorLayout, so
     * three fields hold the same object.
     */
    public StateErrorBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView errorImage, @NonNull ConstraintLayout errorLayout) {
        this.rootView = rootView;
        this.errorImage = errorImage;
        this.errorLayout = errorLayout;
        this.errorRetry = this.errorLayout;
        this.container = this.errorLayout;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }

    @NonNull
    public static StateErrorBinding bind(@NonNull View view) {
        int i = R.id.state_error_desc;
        if (((TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.state_error_desc)) != null) {
            i = R.id.state_error_image;
            ImageView errorImage = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.state_error_image);
            if (errorImage != null) {
                // The root is cast only after both lookups succeed, and it is passed twice, as
                // rootView and as errorLayout.
                ConstraintLayout root = (ConstraintLayout) view;
                return new StateErrorBinding(root, errorImage, root);
            }
        }
        // i names the description ID when that view is absent, or the image ID when the
        // description exists but the image does not.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
