/*
 * Checks that a ConstraintLayout ranking title row contains its two required child views, and
 * binds only the root.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import dmw.mangacat.app.R;

import elritix.io.component.widget.IconTextView;

import androidx.viewbinding.ViewBinding;

public final class RankingTitleItemBinding implements ViewBinding {
    public final @NonNull ConstraintLayout rootView;

    public RankingTitleItemBinding(@NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static RankingTitleItemBinding bind(@NonNull View rootView) {
        // Tracks which ID is being searched so the error below can name it.
        int id;
        missingId: {
            // The IconTextView must exist but, like the name text, is not kept; this lookup only
            // guards the shape of the layout.
            id = R.id.ranking_item_title_more;
            IconTextView rankingItemTitleMore = (IconTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.ranking_item_title_more);
            if (rankingItemTitleMore == null) {
                break missingId;
            }

            id = R.id.ranking_item_title_name;
            TextView rankingItemTitleName = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.ranking_item_title_name);
            if (rankingItemTitleName == null) {
                break missingId;
            }

            // Only the root is stored, and the binding exposes no field for either child; a root
            // of another type throws ClassCastException.
            return new RankingTitleItemBinding((ConstraintLayout) rootView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
