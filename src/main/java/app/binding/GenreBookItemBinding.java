/*
 * Holds typed references to the views of an item layout rooted at a ConstraintLayout. bind looks
 * up eight children by id in a fixed order and stops at the first one missing, throwing a
 * NullPointerException with that id's resource name. Otherwise it passes seven of them and the
 * cast root to the constructor. The ll_icon_view child must exist but is not kept. The
 * constructor's parameter order differs from the field order, so callers must follow its parameter
 * list.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;
import com.belvenix.app.widgets.LineLimitFlowLayout;

import dmw.mangacat.app.R;

import androidx.viewbinding.ViewBinding;

public final class GenreBookItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView bookScore;

  @NonNull
  public final ShapeableImageView genreItemBookCover;

  @NonNull
  public final TextView genreItemBookDesc;

  @NonNull
  public final TextView genreItemBookName;

  @NonNull
  public final LineLimitFlowLayout searchItemBookFl;

  @NonNull
  public final TextView searchItemBookState;

  @NonNull
  public final AppCompatTextView tvTotalPv;

  /**
   * Parameters start with the three TextViews, then the two AppCompatTextViews, then the root, the
   * cover and the flow layout. Each is stored in the field of the same name, so swapping two
   * arguments of the same type compiles but binds the wrong view.
   */
  public GenreBookItemBinding(@NonNull TextView genreItemBookDesc,
      @NonNull TextView genreItemBookName, @NonNull TextView searchItemBookState,
      @NonNull AppCompatTextView bookScore, @NonNull AppCompatTextView tvTotalPv,
      @NonNull ConstraintLayout rootView, @NonNull ShapeableImageView genreItemBookCover,
      @NonNull LineLimitFlowLayout searchItemBookFl) {
    this.rootView = rootView;
    this.bookScore = bookScore;
    this.genreItemBookCover = genreItemBookCover;
    this.genreItemBookDesc = genreItemBookDesc;
    this.genreItemBookName = genreItemBookName;
    this.searchItemBookFl = searchItemBookFl;
    this.searchItemBookState = searchItemBookState;
    this.tvTotalPv = tvTotalPv;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Returns a binding only when every required child is found; otherwise it reports the first
   * missing id in the lookup order below.
   */
  @NonNull
  public static GenreBookItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one leaves the block with its id set.
    int id;
    missingId: {
      id = R.id.book_score;
      AppCompatTextView bookScore = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (bookScore == null) {
        break missingId;
      }

      id = R.id.genre_item_book_cover;
      ShapeableImageView genreItemBookCover = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (genreItemBookCover == null) {
        break missingId;
      }

      id = R.id.genre_item_book_desc;
      TextView genreItemBookDesc = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (genreItemBookDesc == null) {
        break missingId;
      }

      id = R.id.genre_item_book_name;
      TextView genreItemBookName = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (genreItemBookName == null) {
        break missingId;
      }

      // ll_icon_view must be present for binding to succeed, even though no field keeps it.
      id = R.id.ll_icon_view;
      LinearLayoutCompat llIconView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (llIconView == null) {
        break missingId;
      }

      id = R.id.search_item_book_fl;
      LineLimitFlowLayout searchItemBookFl = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (searchItemBookFl == null) {
        break missingId;
      }

      id = R.id.search_item_book_state;
      TextView searchItemBookState = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (searchItemBookState == null) {
        break missingId;
      }

      id = R.id.tv_total_pv;
      AppCompatTextView tvTotalPv = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvTotalPv == null) {
        break missingId;
      }

      // The root is cast only here, after all lookups, so a missing child is reported before a
      // wrong root type would raise ClassCastException.
      return new GenreBookItemBinding(genreItemBookDesc, genreItemBookName, searchItemBookState,
          bookScore, tvTotalPv, (ConstraintLayout) rootView, genreItemBookCover, searchItemBookFl);
    }
    // getResourceName turns the int id into its full package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
