/*
 * Binds the views of a book list item by id and fails fast when any required child is missing.
 * bind looks the children up one at a time in a fixed order, and i holds the id of the lookup in
 * progress, so the exception names the first absent view. The root is the passed view itself, cast
 * to ConstraintLayout.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;

import dmw.mangacat.app.R;

import views.RootBinding;

public final class BookItemBinding implements RootBinding {

    public final ConstraintLayout rootView;
    public final TextView bookAddText;
    public final TextView bookItemCategory;
    public final ImageView bookItemCover;
    public final TextView bookItemName;
    public final TextView bookItemStar;
    public final AppCompatTextView totalPv;

    /**
     * The arguments follow bind's lookup order; four of them are TextViews, so swapping two still
     * compiles but puts the text in the wrong view.
     */
    public BookItemBinding(ConstraintLayout constraintLayout, TextView textView, TextView textView2, ImageView imageView, TextView textView3, TextView textView4, AppCompatTextView appCompatTextView) {
        this.rootView = constraintLayout;
        this.bookAddText = textView;
        this.bookItemCategory = textView2;
        this.bookItemCover = imageView;
        this.bookItemName = textView3;
        this.bookItemStar = textView4;
        this.totalPv = appCompatTextView;
    }

    @NonNull
    public static BookItemBinding bind(@NonNull View view) {
        // Example: if book_item_name is absent, i was last set to R.id.book_item_name, so the
        // message ends with its resource name in package:id/book_item_name form, and the later ids
        // are never looked up.
        int i = R.id.book_add_text;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.book_add_text);
        if (textView != null) {
            i = R.id.book_image_card;
            // The card only has to exist; it is not kept in the binding.
            if (((CardView) ViewBindings.findChildViewById(view, R.id.book_image_card)) != null) {
                i = R.id.book_item_category;
                TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.book_item_category);
                if (textView2 != null) {
                    i = R.id.book_item_cover;
                    ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.book_item_cover);
                    if (imageView != null) {
                        i = R.id.book_item_name;
                        TextView textView3 = (TextView) ViewBindings.findChildViewById(view, R.id.book_item_name);
                        if (textView3 != null) {
                            i = R.id.book_item_star;
                            TextView textView4 = (TextView) ViewBindings.findChildViewById(view, R.id.book_item_star);
                            if (textView4 != null) {
                                i = R.id.tv_total_pv;
                                AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.tv_total_pv);
                                if (appCompatTextView != null) {
                                    // A root that is not a ConstraintLayout fails here with
                                    // ClassCastException, after all the children were found.
                                    return new BookItemBinding((ConstraintLayout) view, textView, textView2, imageView, textView3, textView4, appCompatTextView);
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override // RootBinding
    public final View getRoot() {
        return this.rootView;
    }
}
