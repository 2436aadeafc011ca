/*
 * Binds one grid item layout to typed fields. bind looks up four child views by ID, stops at the
 * first one that is absent, and otherwise hands them with the root to the constructor. The
 * constructor fills each view field and copies tag and totalPv into the alias fields bookTag and
 * tvTotalPv, so both names of a pair point at one view. getRoot gives back that root to callers
 * that work through ViewBinding.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;
import com.google.android.material.imageview.ShapeableImageView;

import dmw.mangacat.app.R;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for one store entry, made up of a tag, a cover, a name and a total view count.
 */
public final class BookGridItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * cover is a ShapeableImageView, so the layout must declare that type for the cast in bind to
     * pass.
     */
    @NonNull
    public final ShapeableImageView cover;

    @NonNull
    public final TextView name;

    @NonNull
    public final TextView tag;
    /** The same view as tag, under the name the item code uses. */
    public final TextView bookTag;

    @NonNull
    public final AppCompatTextView totalPv;
    /** The same view as totalPv, under the name the item code uses. */
    public final AppCompatTextView tvTotalPv;

    /**
     * The parameters come in the order rootView, tag, cover, name, totalPv, which differs from the
     * order the fields are declared in.
     */
    public BookGridItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tag,
            @NonNull ShapeableImageView cover, @NonNull TextView name,
            @NonNull AppCompatTextView totalPv) {
        // Stores each argument as given; @NonNull is an annotation only and rejects nothing at
        // runtime.
        this.rootView = rootView;
        this.tag = tag;
        this.bookTag = this.tag;
        this.cover = cover;
        this.name = name;
        this.totalPv = totalPv;
        this.tvTotalPv = this.totalPv;
    }

    @Override
    @NonNull
    public final View getRoot() {
        // Returns the ConstraintLayout that bind cast from the view it was given.
        return rootView;
    }

    /**
     * Checks book_tag, the cover, the name and tv_total_pv in that order, and throws for the first
     * one that is null.
     */
    @NonNull
    public static BookGridItemBinding bind(@NonNull View rootView) {
        int id;
        // Before each lookup, id is set to the ID being checked, so the exception names the first
        // view that is missing.
        missingId: {
            // findChildViewById searches only below rootView, so an ID set on the root view itself
            // counts as missing.
            id = R.id.book_tag;
            // A view found under this ID that is not a TextView throws ClassCastException here,
            // not the missing-view error.
            TextView tag = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tag != null) {
                id = R.id.store_item_book_cover;
                ShapeableImageView cover = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
                if (cover != null) {
                    // Example: if the layout has a tag and a cover but no name view, id is
                    // store_item_book_name when the block ends, and the message carries that
                    // resource name.
                    id = R.id.store_item_book_name;
                    TextView name = (TextView) ViewBindings.findChildViewById(rootView, id);
                    if (name != null) {
                        id = R.id.tv_total_pv;
                        AppCompatTextView totalPv = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                        if (totalPv != null) {
                            // The cast throws ClassCastException if the root is not a
                            // ConstraintLayout.
                            return new BookGridItemBinding((ConstraintLayout) rootView, tag, cover, name, totalPv);
                        }
                    } else {
                        id = R.id.store_item_book_name;
                    }
                } else {
                    id = R.id.store_item_book_cover;
                }
            } else {
                id = R.id.book_tag;
            }
        }

        // A missing tv_total_pv arrives here with id still holding that ID, because that check has
        // no else branch.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
