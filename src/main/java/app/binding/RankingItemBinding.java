/*
 * Binds one ranking list entry: rank number, cover image, title, two score texts, a total count
 * text and a LineLimitFlowLayout, all under a ConstraintLayout root. bind checks eight ids in a
 * fixed order and builds the binding only when each is found; inflate creates the layout itself
 * and then delegates to bind. Four views are stored under two field names pointing at the same
 * object, so code using either name sees the same view.
 */
package app.binding;

import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;
import com.belvenix.app.widgets.LineLimitFlowLayout;

import dmw.mangacat.app.R;
import androidx.viewbinding.ViewBinding;

public final class RankingItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView cover;

    @NonNull
    public final LineLimitFlowLayout flowLayout;
    /** The same view as flowLayout, under the name the item code uses. */
    public final LineLimitFlowLayout rankingItemBookFl;

    @NonNull
    public final AppCompatTextView score;
    /** The same view as score, under the name the item code uses. */
    public final AppCompatTextView rankingItemBookScore;

    @NonNull
    public final AppCompatTextView scoreSecondary;
    /** The same view as scoreSecondary, under the name the item code uses. */
    public final AppCompatTextView rankingItemBookScore1;

    @NonNull
    public final TextView rank;

    @NonNull
    public final TextView title;

    @NonNull
    public final AppCompatTextView totalPv;
    /** The same view as totalPv, under the name the item code uses. */
    public final AppCompatTextView tvTotalPv;

    /**
     * Parameter order (cover, rank, title, scores, count, root, flow layout) does not follow field
     * order; three parameters share the AppCompatTextView type, so swapping score, scoreSecondary
     * and totalPv at a call site still compiles but binds the wrong views.
     */
    public RankingItemBinding(@NonNull ImageView cover, @NonNull TextView rank,
            @NonNull TextView title, @NonNull AppCompatTextView score,
            @NonNull AppCompatTextView scoreSecondary, @NonNull AppCompatTextView totalPv,
            @NonNull ConstraintLayout rootView, @NonNull LineLimitFlowLayout flowLayout) {
        this.rootView = rootView;
        this.cover = cover;
        this.rank = rank;
        this.flowLayout = flowLayout;
        // Each alias reads the field assigned on the line before, so the order of these pairs
        // matters: reading a blank final field before it is assigned does not compile.
        this.rankingItemBookFl = this.flowLayout;
        this.score = score;
        this.rankingItemBookScore = this.score;
        this.scoreSecondary = scoreSecondary;
        this.rankingItemBookScore1 = this.scoreSecondary;
        this.title = title;
        this.totalPv = totalPv;
        this.tvTotalPv = this.totalPv;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static RankingItemBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.item_ranking_book_rank;
            TextView rank = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (rank != null) {
                // ranking_item_book_cv must exist and be a CardView for bind to succeed, yet the
                // constructor takes no CardView; only its presence is checked.
                id = R.id.ranking_item_book_cv;
                CardView rankingItemBookCv = (CardView) ViewBindings.findChildViewById(rootView, id);
                if (rankingItemBookCv != null) {
                    id = R.id.ranking_item_book_fl;
                    // Casts assume each id's declared class; a view of another type under the same
                    // id fails with ClassCastException instead of the missing-view error.
                    LineLimitFlowLayout flowLayout = (LineLimitFlowLayout) ViewBindings.findChildViewById(rootView, id);
                    if (flowLayout != null) {
                        id = R.id.ranking_item_book_iv;
                        ImageView cover = (ImageView) ViewBindings.findChildViewById(rootView, id);
                        if (cover != null) {
                            id = R.id.ranking_item_book_score;
                            AppCompatTextView score = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                            if (score != null) {
                                id = R.id.ranking_item_book_score1;
                                AppCompatTextView scoreSecondary = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                                if (scoreSecondary != null) {
                                    id = R.id.ranking_item_book_title;
                                    TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
                                    if (title != null) {
                                        // The root cast occurs before the tv_total_pv lookup, so a
                                        // wrong root type fails even when that id is missing.
                                        ConstraintLayout root = (ConstraintLayout) rootView;

                                        id = R.id.tv_total_pv;
                                        AppCompatTextView totalPv = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                                        // Without an else, a missing tv_total_pv leaves id at that
                                        // value for the message. Example: with every id present
                                        // except ranking_item_book_score1, bind finds rank, card,
                                        // flow layout, cover and score, then reports
                                        // ranking_item_book_score1.
                                        if (totalPv != null) {
                                            return new RankingItemBinding(cover, rank, title, score, scoreSecondary, totalPv, root, flowLayout);
                                        }
                                    } else {
                                        id = R.id.ranking_item_book_title;
                                    }
                                } else {
                                    id = R.id.ranking_item_book_score1;
                                }
                            } else {
                                id = R.id.ranking_item_book_score;
                            }
                        } else {
                            id = R.id.ranking_item_book_iv;
                        }
                    } else {
                        id = R.id.ranking_item_book_fl;
                    }
                } else {
                    id = R.id.ranking_item_book_cv;
                }
            } else {
                id = R.id.item_ranking_book_rank;
            }
        }

        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

  /** Inflates ranking_item into parent (attached when asked) and binds its views. */
  @NonNull
  public static RankingItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with parent but attachToRoot false lets the inflater build layout params for the
    // new root from parent without adding it; adding happens below only when requested.
    View root = inflater.inflate(R.layout.ranking_item, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, which therefore needs a non-null parent; the
      // view is added before bind, so a missing id throws after the view is already in parent.
      parent.addView(root);
    }
    return bind(root);
  }
}
