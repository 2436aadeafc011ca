/*
 * Binds a ConstraintLayout root to its single required title TextView.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import dmw.mangacat.app.R;

import androidx.viewbinding.ViewBinding;

public final class ItemTitleBinding implements ViewBinding {
    public final @NonNull ConstraintLayout rootView;

    @NonNull
    public final TextView itemTitle;

    public ItemTitleBinding(
        @NonNull ConstraintLayout rootView,
        @NonNull TextView itemTitle
    ) {
        this.rootView = rootView;
        this.itemTitle = itemTitle;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemTitleBinding bind(@NonNull View rootView) {
        // With only one view there is no labeled block: a failed lookup throws directly, naming
        // R.id.item_title by its full resource name.
        TextView itemTitle = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.item_title);
        if (itemTitle == null) {
            String missingId = rootView.getResources().getResourceName(R.id.item_title);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // Reached only after the title was found; the cast throws ClassCastException if the root
        // is not a ConstraintLayout.
        return new ItemTitleBinding((ConstraintLayout) rootView, itemTitle);
    }
}
