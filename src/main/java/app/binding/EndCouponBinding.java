/*
 * Binds a coupon card whose root is a CardView, holding the book cover image, the book name, the
 * gems text and a button text view. bind looks up the four children in order under the root and
 * constructs the holder only when all are present; otherwise it throws a NullPointerException that
 * names the first missing id.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;

import dmw.mangacat.app.R;

import androidx.viewbinding.ViewBindings;

public final class EndCouponBinding implements ViewBinding {
    public final CardView root;
    public final ShapeableImageView bookCover;
    public final AppCompatTextView bookName;
    public final AppCompatTextView button;
    public final AppCompatTextView gems;

    public EndCouponBinding(CardView root, ShapeableImageView bookCover, AppCompatTextView bookName, AppCompatTextView button, AppCompatTextView gems) {
        this.root = root;
        this.bookCover = bookCover;
        this.bookName = bookName;
        this.button = button;
        this.gems = gems;
    }

    @Override // viewbinding.ViewBinding
    public final View getRoot() {
        return this.root;
    }

    @NonNull
    public static EndCouponBinding bind(@NonNull View view) {
        // Each assignment to i comes before its lookup, so if end_coupon_button is absent the
        // message names it and end_coupon_gems is never searched.
        int i = R.id.end_coupon_book_cover;
        ShapeableImageView shapeableImageView = (ShapeableImageView)ViewBindings.findChildViewById(view, R.id.end_coupon_book_cover);
        if (shapeableImageView != null) {
            i = R.id.end_coupon_book_name;
            AppCompatTextView appCompatTextView = (AppCompatTextView)ViewBindings.findChildViewById(view, R.id.end_coupon_book_name);
            if (appCompatTextView != null) {
                i = R.id.end_coupon_button;
                AppCompatTextView appCompatTextView2 = (AppCompatTextView)ViewBindings.findChildViewById(view, R.id.end_coupon_button);
                if (appCompatTextView2 != null) {
                    i = R.id.end_coupon_gems;
                    AppCompatTextView appCompatTextView3 = (AppCompatTextView)ViewBindings.findChildViewById(view, R.id.end_coupon_gems);
                    if (appCompatTextView3 != null) {
                        // Casts the root to CardView, so a root of another type throws
                        // ClassCastException instead of the missing-view error.
                        return new EndCouponBinding((CardView)view, shapeableImageView, appCompatTextView, appCompatTextView2, appCompatTextView3);
                    }
                }
            }
        }

        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
