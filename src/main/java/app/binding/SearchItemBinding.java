/*
 * Binds one search result row. bind looks up nine children under a ConstraintLayout root: an icon
 * row, a cover image and its card container, a line-limited flow layout, and the name, intro,
 * score, state and total texts. The constructor receives the cover, the flow layout and the five
 * texts along with the root. The icon row and card container must exist for binding to succeed.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;
import com.belvenix.app.widgets.LineLimitFlowLayout;

import dmw.mangacat.app.R;
import androidx.viewbinding.ViewBinding;

public final class SearchItemBinding implements ViewBinding {
    public final ImageView bookCover;

    public final LineLimitFlowLayout bookFlow;

    public final AppCompatTextView bookIntro;

    public final TextView bookName;

    public final AppCompatTextView bookScore;

    public final TextView bookState;

    public final ConstraintLayout root;

    public final AppCompatTextView totalPv;

    /**
     * The parameters do not follow the field order; they run cover, name, state, intro, score,
     * total, root and then flow layout. Several share a type, so textView must be the name and
     * textView2 the state, or the two would be swapped without any compile error.
     */
    public SearchItemBinding(ImageView imageView, TextView textView, TextView textView2,
            AppCompatTextView appCompatTextView, AppCompatTextView appCompatTextView2,
            AppCompatTextView appCompatTextView3, ConstraintLayout rootLayout,
            LineLimitFlowLayout lineLimitFlowLayout) {
        this.root = rootLayout;
        this.bookCover = imageView;
        this.bookFlow = lineLimitFlowLayout;
        // bookIntro, bookScore and totalPv are AppCompatTextViews while bookName and bookState are
        // plain TextViews, matching the casts in bind.
        this.bookIntro = appCompatTextView;
        this.bookName = textView;
        this.bookScore = appCompatTextView2;
        this.bookState = textView2;
        this.totalPv = appCompatTextView3;
    }

    @NonNull
    public static SearchItemBinding bind(@NonNull View view) {
        // Lookups run outermost first, with i updated each time, so the message names the first
        // missing child.
        int i = R.id.ll_icon_view;
        LinearLayoutCompat linearLayoutCompat = (LinearLayoutCompat) ViewBindings.findChildViewById(view, i);
        if (linearLayoutCompat != null) {
            i = R.id.search_item_book_cover;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, i);
            if (imageView != null) {
                i = R.id.search_item_book_cover_container;
                CardView cardView = (CardView) ViewBindings.findChildViewById(view, i);
                if (cardView != null) {
                    i = R.id.search_item_book_fl;
                    LineLimitFlowLayout lineLimitFlowLayout = (LineLimitFlowLayout) ViewBindings.findChildViewById(view, i);
                    if (lineLimitFlowLayout != null) {
                        i = R.id.search_item_book_intro;
                        AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(view, i);
                        if (appCompatTextView != null) {
                            i = R.id.search_item_book_name;
                            TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
                            if (textView != null) {
                                i = R.id.search_item_book_score;
                                AppCompatTextView appCompatTextView2 = (AppCompatTextView) ViewBindings.findChildViewById(view, i);
                                if (appCompatTextView2 != null) {
                                    i = R.id.search_item_book_state;
                                    TextView textView2 = (TextView) ViewBindings.findChildViewById(view, i);
                                    if (textView2 != null) {
                                        i = R.id.tv_total_pv;
                                        AppCompatTextView appCompatTextView3 = (AppCompatTextView) ViewBindings.findChildViewById(view, i);
                                        if (appCompatTextView3 != null) {
                                            // The view is cast to ConstraintLayout only here, once
                                            // all nine children are present.
                                            return new SearchItemBinding(imageView, textView, textView2, appCompatTextView, appCompatTextView2, appCompatTextView3, (ConstraintLayout) view, lineLimitFlowLayout);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override
    public View getRoot() {
        return this.root;
    }
}
