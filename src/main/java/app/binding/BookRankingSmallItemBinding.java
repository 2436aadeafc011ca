/*
 * Binds a ranking item layout into seven typed fields. bind walks the IDs in a fixed order,
 * keeping the ID under check in i, and builds the binding only when every lookup succeeds.
 * Otherwise it throws a NullPointerException whose message carries the resource name of that ID.
 * The constructor only stores the references it is given, in the order the fields are declared.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import dmw.mangacat.app.R;

import androidx.viewbinding.ViewBinding;

/**
 * Holds the views of one book item row. The card view must be present but is not kept.
 */
public final class BookRankingSmallItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    public final ImageView cover;
    public final TextView rank;
    public final AppCompatTextView score;
    public final TextView sort;
    public final TextView title;
    public final AppCompatTextView totalPv;

    public BookRankingSmallItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView cover, @NonNull TextView rank, @NonNull AppCompatTextView score, @NonNull TextView sort, @NonNull TextView title, @NonNull AppCompatTextView totalPv) {
        this.rootView = rootView;
        this.cover = cover;
        this.rank = rank;
        this.score = score;
        this.sort = sort;
        this.title = title;
        this.totalPv = totalPv;
    }

    /**
     * Returns the ConstraintLayout that bind cast from its argument.
     */
    @Override
    public final View getRoot() {
        return this.rootView;
    }

    /**
     * Lookups search below view only, so a view with no children fails the first check, and the
     * message names item_book_cv.
     */
    @NonNull
    public static BookRankingSmallItemBinding bind(@NonNull View view) {
        // Each lookup sets i first, so the exception always names the first id that was not found.
        int i = R.id.item_book_cv;
        // This check only confirms the card exists. Removing it changes which layouts bind
        // successfully.
        if (((CardView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.item_book_cv)) != null) {
            i = R.id.item_book_iv;
            // A view under this ID that is not an ImageView throws ClassCastException instead of
            // the missing-view error, and the same holds for each cast below.
            ImageView cover = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.item_book_iv);
            if (cover != null) {
                i = R.id.item_book_rank;
                TextView rank = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.item_book_rank);
                if (rank != null) {
                    // score must be an AppCompatTextView, not just any TextView, for its cast to
                    // pass.
                    i = R.id.item_book_score;
                    AppCompatTextView score = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.item_book_score);
                    if (score != null) {
                        i = R.id.item_book_sort;
                        TextView sort = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.item_book_sort);
                        if (sort != null) {
                            i = R.id.item_book_title;
                            TextView title = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.item_book_title);
                            if (title != null) {
                                // The root is cast before the last lookup, so a root of the wrong
                                // type throws ClassCastException even when the last view exists.
                                ConstraintLayout root = (ConstraintLayout) view;
                                // Example: if every view but tv_total_pv exists, i ends as
                                // tv_total_pv and the message names it. If item_book_rank is
                                // absent, i stays item_book_rank and the later IDs are never
                                // looked up.
                                i = R.id.tv_total_pv;
                                AppCompatTextView totalPv = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.tv_total_pv);
                                if (totalPv != null) {
                                    return new BookRankingSmallItemBinding(root, cover, rank, score, sort, title, totalPv);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. The message names the id held in i.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
