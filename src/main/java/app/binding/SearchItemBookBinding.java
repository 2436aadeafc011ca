/*
 * Binds a ConstraintLayout-rooted search result row whose cover image, name, intro and state text
 * views, score text, tvTotalPv text and flow layout are all kept as fields. bind looks up eight
 * children by id in a fixed order, the seven kept ones plus an icon row, and throws a
 * NullPointerException naming the first one missing. The root is cast only when the binding is
 * constructed.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;
import com.google.android.material.imageview.ShapeableImageView;
import com.belvenix.app.widgets.LineLimitFlowLayout;

import dmw.mangacat.app.R;

import androidx.viewbinding.ViewBinding;

public final class SearchItemBookBinding implements ViewBinding {
  public final ConstraintLayout root;

  public final AppCompatTextView bookScore;

  public final ShapeableImageView searchItemBookCover;

  public final LineLimitFlowLayout searchItemBookFl;

  public final TextView searchItemBookIntro;

  public final TextView searchItemBookName;

  public final TextView searchItemBookState;

  public final AppCompatTextView tvTotalPv;

  /**
   * Parameters are ordered differently from the fields: the intro, name and state text views come
   * first, then the score, tvTotalPv, the root, the cover and the flow layout. Several arguments
   * are text views, so swapping two of the same type still compiles but binds the wrong view.
   */
  public SearchItemBookBinding(TextView searchItemBookIntro, TextView searchItemBookName,
      TextView searchItemBookState, AppCompatTextView bookScore, AppCompatTextView tvTotalPv,
      ConstraintLayout root, ShapeableImageView searchItemBookCover,
      LineLimitFlowLayout searchItemBookFl) {
    this.root = root;
    this.bookScore = bookScore;
    this.searchItemBookCover = searchItemBookCover;
    this.searchItemBookFl = searchItemBookFl;
    this.searchItemBookIntro = searchItemBookIntro;
    this.searchItemBookName = searchItemBookName;
    this.searchItemBookState = searchItemBookState;
    this.tvTotalPv = tvTotalPv;
  }

  @Override
  public final View getRoot() {
    return root;
  }

  @NonNull
  public static SearchItemBookBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.book_score;
      AppCompatTextView bookScore = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (bookScore == null) {
        break missingId;
      }

      // The icon row must be present and be a LinearLayoutCompat, but it is not handed to the
      // constructor.
      id = R.id.ll_icon_view;
      LinearLayoutCompat llIconView = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (llIconView == null) {
        break missingId;
      }

      id = R.id.search_item_book_cover;
      ShapeableImageView searchItemBookCover = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (searchItemBookCover == null) {
        break missingId;
      }

      id = R.id.search_item_book_fl;
      LineLimitFlowLayout searchItemBookFl = (LineLimitFlowLayout) ViewBindings.findChildViewById(rootView, id);
      if (searchItemBookFl == null) {
        break missingId;
      }

      id = R.id.search_item_book_intro;
      TextView searchItemBookIntro = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (searchItemBookIntro == null) {
        break missingId;
      }

      id = R.id.search_item_book_name;
      TextView searchItemBookName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (searchItemBookName == null) {
        break missingId;
      }

      id = R.id.search_item_book_state;
      TextView searchItemBookState = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (searchItemBookState == null) {
        break missingId;
      }

      id = R.id.tv_total_pv;
      AppCompatTextView tvTotalPv = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTotalPv == null) {
        break missingId;
      }

      // Arguments follow the constructor's order, not the lookup order, and the root is cast here
      // only after all eight lookups succeed.
      return new SearchItemBookBinding(searchItemBookIntro, searchItemBookName, searchItemBookState, bookScore, tvTotalPv, (ConstraintLayout) rootView, searchItemBookCover, searchItemBookFl);
    }
    // A row missing only search_item_book_name breaks with id equal to that resource, after the
    // score, icon row, cover, flow layout and intro were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
