/*
 * Binds a home book list item rooted at a ConstraintLayout and exposes four of its views under two
 * field names each. bind looks up eight children by id in a fixed order and throws on the first
 * missing one, naming it. Otherwise it passes seven of them, plus the cast root, to the
 * constructor, whose parameter order differs from the field order. The constructor copies each
 * aliased field from its partner, so both names always refer to one view object.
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

public final class HomeBookItemBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final TextView addText;
  /** The same view as addText, under the name the item code uses. */
  public final TextView bookAddText;

  public final LineLimitFlowLayout category;
  /** The same view as category, under the name the item code uses. */
  public final LineLimitFlowLayout homeItemBookCategory;

  public final ShapeableImageView cover;

  public final TextView desc;

  public final TextView name;

  public final AppCompatTextView score;
  /** The same view as score, under the name the item code uses. */
  public final AppCompatTextView homeItemBookScore;

  public final AppCompatTextView totalPv;
  /** The same view as totalPv, under the name the item code uses. */
  public final AppCompatTextView tvTotalPv;

  /**
   * The parameters come texts first, then root, cover and category; bind must pass them in exactly
   * this order, since several share the type TextView or AppCompatTextView.
   */
  public HomeBookItemBinding(TextView addText, TextView desc, TextView name,
      AppCompatTextView score, AppCompatTextView totalPv, ConstraintLayout rootView,
      ShapeableImageView cover, LineLimitFlowLayout category) {
    this.rootView = rootView;
    this.addText = addText;
    // Copies the field just set, so both names hold the same view object.
    this.bookAddText = this.addText;
    this.category = category;
    this.homeItemBookCategory = this.category;
    this.cover = cover;
    this.desc = desc;
    this.name = name;
    this.score = score;
    this.homeItemBookScore = this.score;
    this.totalPv = totalPv;
    this.tvTotalPv = this.totalPv;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeBookItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.book_add_text;
      TextView bookAddText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (bookAddText == null) {
        break missingId;
      }

      // Lookups go by id name order, so with both this view and home_item_book_desc missing, the
      // message names home_item_book_category.
      id = R.id.home_item_book_category;
      LineLimitFlowLayout category = (LineLimitFlowLayout) ViewBindings.findChildViewById(rootView, id);
      if (category == null) {
        break missingId;
      }

      id = R.id.home_item_book_cover;
      ShapeableImageView cover = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
        break missingId;
      }

      id = R.id.home_item_book_desc;
      TextView desc = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.home_item_book_name;
      TextView name = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.home_item_book_score;
      AppCompatTextView score = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (score == null) {
        break missingId;
      }

      // ll_icon_view must be present for bind to succeed, but it has no field.
      id = R.id.ll_icon_view;
      LinearLayoutCompat llIconView = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (llIconView == null) {
        break missingId;
      }

      id = R.id.tv_total_pv;
      AppCompatTextView totalPv = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (totalPv == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout, which is reached
      // only after all eight lookups succeed.
      return new HomeBookItemBinding(bookAddText, desc, name, score, totalPv,
          (ConstraintLayout) rootView, cover, category);
    }
    // getResourceName gives the package:type/entry form, for example ending in :id/tv_total_pv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
