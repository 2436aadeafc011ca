/*
 * Binds a score block. bind looks up five child views below the given root, casts each to its
 * widget type and stores them through the constructor. Any absent id ends the search and throws
 * with that id's resource name, so bind never returns a partly filled binding.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.belvenix.app.ui.bookdetail.StarView;

import dmw.mangacat.app.R;
import androidx.viewbinding.ViewBinding;

public final class BookDetailScoreBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final StarView bookDetailRating;

  @NonNull
  public final LinearLayoutCompat rightScore;

  @NonNull
  public final TextView commentScore;

  @NonNull
  public final TextView commentScoreUnit;

  @NonNull
  public final AppCompatTextView commentPeoples;

  /**
   * Assigns the references exactly as given; no checks run here.
   */
  public BookDetailScoreBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final StarView bookDetailRating, @NonNull final LinearLayoutCompat rightScore,
      @NonNull final TextView commentScore, @NonNull final TextView commentScoreUnit,
      @NonNull final AppCompatTextView commentPeoples) {
    this.rootView = rootView;
    this.bookDetailRating = bookDetailRating;
    this.rightScore = rightScore;
    this.commentScore = commentScore;
    this.commentScoreUnit = commentScoreUnit;
    this.commentPeoples = commentPeoples;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static BookDetailScoreBinding bind(@NonNull final View rootView) {
    int id;
    // The lookups run in this fixed order, and the first null breaks out with id still set, so
    // only the first absent view is reported even when later ones are missing too.
    missingId: {
      id = R.id.book_detail_rating;
      final StarView bookDetailRating = (StarView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (bookDetailRating == null) {
        break missingId;
      }

      id = R.id.book_detail_right_score;
      final LinearLayoutCompat rightScore = (LinearLayoutCompat) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (rightScore == null) {
        break missingId;
      }

      id = R.id.detail_comment_book_score;
      final TextView commentScore = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (commentScore == null) {
        break missingId;
      }

      id = R.id.detail_comment_book_score_unit;
      final TextView commentScoreUnit = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (commentScoreUnit == null) {
        break missingId;
      }

      // Casting the root here, between lookups, does not touch id; a root of the wrong type throws
      // ClassCastException instead of the missing-view error.
      final ConstraintLayout rootView_ = (ConstraintLayout) rootView;

      id = R.id.detail_comment_peoples;
      final AppCompatTextView commentPeoples = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (commentPeoples == null) {
        break missingId;
      }

      // rootView_ becomes the binding's root, and getRoot returns it.
      return new BookDetailScoreBinding(rootView_, bookDetailRating, rightScore, commentScore,
          commentScoreUnit, commentPeoples);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
