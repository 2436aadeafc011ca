/*
 * Gives typed access to a ConstraintLayout layout with a ShapeableImageView, two TextViews and a
 * StarView. bind looks up six children in order and throws a NullPointerException with the
 * resource name of the first one absent. Otherwise it keeps four of them plus the cast root. The
 * two Barrier views, recommend_book_barrier and recommend_book_cover_barrier, must be present but
 * are not stored, so code that needs them must find them through the root.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;
import com.belvenix.app.ui.bookdetail.StarView;

import dmw.mangacat.app.R;

import androidx.viewbinding.ViewBinding;

public final class RecommendBookBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView recommendBookCategory;

  @NonNull
  public final ShapeableImageView recommendBookCover;

  @NonNull
  public final TextView recommendBookName;

  @NonNull
  public final StarView recommendBookRating;

  /**
   * Takes the root and the four kept children in field order; the barriers have no parameter.
   */
  public RecommendBookBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView recommendBookCategory, @NonNull ShapeableImageView recommendBookCover,
      @NonNull TextView recommendBookName, @NonNull StarView recommendBookRating) {
    this.rootView = rootView;
    this.recommendBookCategory = recommendBookCategory;
    this.recommendBookCover = recommendBookCover;
    this.recommendBookName = recommendBookName;
    this.recommendBookRating = recommendBookRating;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RecommendBookBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one leaves the block with its id set.
    int id;
    missingId: {
      // A barrier is checked first, so a layout missing it reports recommend_book_barrier even if
      // later views are also missing.
      id = R.id.recommend_book_barrier;
      Barrier recommendBookBarrier = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (recommendBookBarrier == null) {
        break missingId;
      }

      id = R.id.recommend_book_category;
      TextView recommendBookCategory = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (recommendBookCategory == null) {
        break missingId;
      }

      id = R.id.recommend_book_cover;
      ShapeableImageView recommendBookCover = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (recommendBookCover == null) {
        break missingId;
      }

      // The second barrier sits between the cover and the name in lookup order. It is required
      // here but dropped after the check.
      id = R.id.recommend_book_cover_barrier;
      Barrier recommendBookCoverBarrier = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (recommendBookCoverBarrier == null) {
        break missingId;
      }

      id = R.id.recommend_book_name;
      TextView recommendBookName = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (recommendBookName == null) {
        break missingId;
      }

      id = R.id.recommend_book_rating;
      StarView recommendBookRating = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (recommendBookRating == null) {
        break missingId;
      }

      // The root is cast only after all six lookups succeed, so a wrong root type raises
      // ClassCastException here rather than the missing-view exception.
      return new RecommendBookBinding((ConstraintLayout) rootView, recommendBookCategory,
          recommendBookCover, recommendBookName, recommendBookRating);
    }
    // id is the last one tried. For example, it is recommend_book_cover_barrier when the first
    // three lookups succeeded and that one returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
