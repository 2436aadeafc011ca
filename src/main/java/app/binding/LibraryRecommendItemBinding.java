/*
 * Binds one book cell: a cover image and a name label inside a card. bind checks cover, card and
 * name in that order and keeps the current id in i, so the single throw at the end names the first
 * lookup that gave null. The root is cast only once all three have been found.
 */
package app.binding;

import static androidx.viewbinding.ViewBindings.findChildViewById;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;

import dmw.mangacat.app.R;

import androidx.viewbinding.ViewBinding;

/**
 * Holds the views of one book cell. Only the cover and the name are kept as fields.
 */
public final class LibraryRecommendItemBinding implements ViewBinding {
    /**
     * The root as bind received it; getRoot returns this field.
     */
    public final ConstraintLayout root;
    public final ShapeableImageView bookItemCover;
    public final AppCompatTextView bookName;

    public LibraryRecommendItemBinding(ConstraintLayout constraintLayout, ShapeableImageView shapeableImageView, AppCompatTextView appCompatTextView) {
        this.root = constraintLayout;
        this.bookItemCover = shapeableImageView;
        this.bookName = appCompatTextView;
    }

    /**
     * The cast of the passed view fails with ClassCastException if the layout root is not a
     * ConstraintLayout.
     */
    @NonNull
    public static LibraryRecommendItemBinding bind(@NonNull View view) {
        String str;
        // i is reassigned before each lookup and only read on the failure path, which is what
        // makes the error message accurate.
        int i = R.id.book_item_cover;
        ShapeableImageView shapeableImageView = (ShapeableImageView) findChildViewById(view, i);
        if (shapeableImageView != null) {
            // The cardView lookup must succeed for binding to go on, but its result is not kept.
            // Removing that view from the layout still makes bind throw.
            i = R.id.cardView;
            if (((CardView) findChildViewById(view, i)) != null) {
                i = R.id.tv_book_name;
                AppCompatTextView appCompatTextView = (AppCompatTextView) findChildViewById(view, i);
                if (appCompatTextView != null) {
                    // The card is not passed on; only cover and name reach the constructor.
                    return new LibraryRecommendItemBinding((ConstraintLayout) view, shapeableImageView, appCompatTextView);
                }
            }
        }
        // i names the first id that gave null, so the message points at the exact view missing
        // from the layout.
        str = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(str));
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
