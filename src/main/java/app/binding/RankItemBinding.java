/*
 * Binds a CardView root to four TextViews with the IDs rank1 through rank4, which bind looks up in
 * ascending order. The first absent one stops the search and is named in a NullPointerException;
 * when all four exist, they are stored in fields of matching names.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

import dmw.mangacat.app.R;

import androidx.viewbinding.ViewBinding;

public final class RankItemBinding implements ViewBinding {
    public final @NonNull CardView rootView;

    @NonNull
    public final TextView rank1;

    @NonNull
    public final TextView rank2;

    @NonNull
    public final TextView rank3;

    @NonNull
    public final TextView rank4;

    public RankItemBinding(
        @NonNull CardView rootView,
        @NonNull TextView rank1,
        @NonNull TextView rank2,
        @NonNull TextView rank3,
        @NonNull TextView rank4
    ) {
        this.rootView = rootView;
        this.rank1 = rank1;
        this.rank2 = rank2;
        this.rank3 = rank3;
        this.rank4 = rank4;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static RankItemBinding bind(@NonNull View rootView) {
        // Holds the ID of the lookup in progress for use by the error path after the labeled
        // block.
        int id;
        missingId: {
            id = R.id.rank1;
            TextView rank1 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.rank1);
            if (rank1 == null) {
                break missingId;
            }

            id = R.id.rank2;
            TextView rank2 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.rank2);
            if (rank2 == null) {
                break missingId;
            }

            id = R.id.rank3;
            TextView rank3 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.rank3);
            if (rank3 == null) {
                break missingId;
            }

            id = R.id.rank4;
            TextView rank4 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.rank4);
            if (rank4 == null) {
                break missingId;
            }

            // All four views share one type, so the compiler would not catch a swapped argument;
            // keep rank1 through rank4 in order. A root that is not a CardView throws
            // ClassCastException.
            return new RankItemBinding((CardView) rootView, rank1, rank2, rank3, rank4);
        }
        // Example: if rank3 is missing, id equals R.id.rank3 and rank4 is never searched.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
