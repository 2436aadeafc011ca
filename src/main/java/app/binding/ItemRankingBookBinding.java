/*
 * Wraps an inflated ranking-book row so its five child views can be reached as typed fields. The
 * static bind method looks up each child by ID, stops at the first one that is absent, and reports
 * it through a NullPointerException; otherwise it hands the found views to the constructor.
 */
package app.binding;

import static androidx.viewbinding.ViewBindings.findChildViewById;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;

import dmw.mangacat.app.R;

import androidx.viewbinding.ViewBinding;

public final class ItemRankingBookBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final TextView addOnIcon;
    public final FrameLayout cardView;
    public final ShapeableImageView itemRankingBookCover;
    public final TextView itemRankingBookTitle;
    public final AppCompatTextView totalPv;
    /** The same view as totalPv, under the name the item code uses. */
    public final AppCompatTextView tvTotalPv;

    /**
     * Stores the views exactly as given, with no null or type checks. bind is the path that
     * verifies every child exists before calling this.
     */
    public ItemRankingBookBinding(ConstraintLayout constraintLayout, TextView textView, FrameLayout frameLayout, ShapeableImageView shapeableImageView, TextView textView2, AppCompatTextView appCompatTextView) {
        this.root = constraintLayout;
        this.addOnIcon = textView;
        this.cardView = frameLayout;
        this.itemRankingBookCover = shapeableImageView;
        this.itemRankingBookTitle = textView2;
        this.totalPv = appCompatTextView;
        this.tvTotalPv = this.totalPv;
    }

    @NonNull
    public static ItemRankingBookBinding bind(@NonNull View view) {
        String str;
        // i is updated before each lookup, so when a check fails and control falls through to the
        // throw, i still holds that view's ID. For example, a missing cover leaves i at
        // R.id.item_ranking_book_cover.
        int i = R.id.add_on_icon;
        TextView textView = (TextView) findChildViewById(view, i);
        if (textView != null) {
            i = R.id.cardView;
            FrameLayout frameLayout = (FrameLayout) findChildViewById(view, i);
            if (frameLayout != null) {
                i = R.id.item_ranking_book_cover;
                ShapeableImageView shapeableImageView = (ShapeableImageView) findChildViewById(view, i);
                if (shapeableImageView != null) {
                    i = R.id.item_ranking_book_title;
                    TextView textView2 = (TextView) findChildViewById(view, i);
                    if (textView2 != null) {
                        i = R.id.tv_total_pv;
                        AppCompatTextView appCompatTextView = (AppCompatTextView) findChildViewById(view, i);
                        if (appCompatTextView != null) {
                            // The root cast assumes the passed view is a ConstraintLayout. Any
                            // other type fails here with ClassCastException rather than with the
                            // missing-view message.
                            return new ItemRankingBookBinding((ConstraintLayout) view, textView, frameLayout, shapeableImageView, textView2, appCompatTextView);
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric ID into its package:type/entry form, so the message
        // names the view instead of showing an integer.
        str = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(str));
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
