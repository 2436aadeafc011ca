/*
 * Looks up a book row's views once and keeps them as fields, so an adapter can set the cover,
 * name, intro, score, page views and tags without searching the row again. bind is the only way to
 * get an instance: it searches the given root, checks every result, and only then calls the
 * private constructor.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import dmw.mangacat.app.R;

/** Binding for a "you may also like" book row of the store page (layout store_item_book_like). */
public final class StoreItemLikeBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final ImageView cover;
    public final TextView name;
    public final TextView intro;
    public final TextView bookScore;
    public final TextView tvTotalPv;
    public final LinearLayout rankingItemBookFl;

    private StoreItemLikeBinding(ConstraintLayout rootView, ImageView cover, TextView name, TextView intro,
            TextView bookScore, TextView tvTotalPv, LinearLayout rankingItemBookFl) {
        this.rootView = rootView;
        this.cover = cover;
        this.name = name;
        this.intro = intro;
        this.bookScore = bookScore;
        this.tvTotalPv = tvTotalPv;
        this.rankingItemBookFl = rankingItemBookFl;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static StoreItemLikeBinding bind(@NonNull View rootView) {
        View content = rootView;
        ImageView cover = content.findViewById(R.id.store_item_like_cover);
        TextView name = content.findViewById(R.id.store_item_like_name);
        TextView intro = content.findViewById(R.id.store_item_like_intro);
        TextView bookScore = content.findViewById(R.id.store_item_like_score);
        TextView tvTotalPv = content.findViewById(R.id.store_item_like_total_pv);
        // The tags container found here is stored in the field rankingItemBookFl.
        LinearLayout tags = content.findViewById(R.id.store_item_like_tags);
        // The root itself must be a ConstraintLayout, not merely contain one, and every id must be
        // found for the bind to go on.
        if (!(content instanceof ConstraintLayout) || cover == null || name == null || intro == null
                || bookScore == null || tvTotalPv == null || tags == null) {
            // Throwing here makes a layout that lacks one of these ids fail when it is bound, not
            // later when a field is first used.
            throw new NullPointerException("Missing required view in store_item_book_like");
        }
        return new StoreItemLikeBinding((ConstraintLayout) content, cover, name, intro, bookScore, tvTotalPv, tags);
    }
}
