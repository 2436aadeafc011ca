/*
 * Binds one book entry of a store list: cover, name, description, category name, score, tag and
 * the tvTotalPv text. inflate creates the store_item_book layout and passes its root to bind. bind
 * looks up nine ids in a fixed order and returns the binding, or throws an exception naming the
 * first missing id. Four of the views also have a shorter alias field, set from the same reference
 * in the constructor, so the alias and the long name always refer to one view.
 */
package app.binding;

import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import androidx.viewbinding.ViewBindings;
import com.google.android.material.imageview.ShapeableImageView;

import dmw.mangacat.app.R;

import androidx.viewbinding.ViewBinding;

public final class StoreItemBookBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView bookScore;

  @NonNull
  public final TextView bookTag;

  @NonNull
  public final TextView storeItemBookCategoryName;
  /** The same view as storeItemBookCategoryName, under the name the item code uses. */
  public final TextView categoryName;

  @NonNull
  public final ShapeableImageView storeItemBookCover;
  /** The same view as storeItemBookCover, under the name the item code uses. */
  public final ShapeableImageView cover;

  @NonNull
  public final TextView storeItemBookDesc;
  /** The same view as storeItemBookDesc, under the name the item code uses. */
  public final TextView bookDesc;

  @NonNull
  public final TextView storeItemBookName;
  /** The same view as storeItemBookName, under the name the item code uses. */
  public final TextView bookName;

  @NonNull
  public final AppCompatTextView tvTotalPv;

  public StoreItemBookBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView bookScore, @NonNull TextView bookTag,
      @NonNull TextView storeItemBookCategoryName, @NonNull ShapeableImageView storeItemBookCover,
      @NonNull TextView storeItemBookDesc, @NonNull TextView storeItemBookName,
      @NonNull AppCompatTextView tvTotalPv) {
    this.rootView = rootView;
    this.bookScore = bookScore;
    this.bookTag = bookTag;
    this.storeItemBookCategoryName = storeItemBookCategoryName;
    // Each alias is read back from the field that was just assigned, so the two names cannot
    // differ. Both are final and cannot be reassigned later.
    this.categoryName = this.storeItemBookCategoryName;
    this.storeItemBookCover = storeItemBookCover;
    this.cover = this.storeItemBookCover;
    this.storeItemBookDesc = storeItemBookDesc;
    this.bookDesc = this.storeItemBookDesc;
    this.storeItemBookName = storeItemBookName;
    this.bookName = this.storeItemBookName;
    this.tvTotalPv = tvTotalPv;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static StoreItemBookBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break hands the id of the absent view to the error code
    // after the block.
    missingId: {
      // The guideline and ll_icon_view are required for bind to succeed even though they get no
      // field; removing either from the layout makes bind throw.
      id = R.id._book_item_2_guideline;
      Guideline _book_item_2_guideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (_book_item_2_guideline == null) {
        break missingId;
      }

      id = R.id.book_score;
      AppCompatTextView bookScore = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (bookScore == null) {
        break missingId;
      }

      id = R.id.book_tag;
      TextView bookTag = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (bookTag == null) {
        break missingId;
      }

      id = R.id.ll_icon_view;
      LinearLayoutCompat llIconView = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (llIconView == null) {
        break missingId;
      }

      id = R.id.store_item_book_category_name;
      TextView storeItemBookCategoryName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (storeItemBookCategoryName == null) {
        break missingId;
      }

      id = R.id.store_item_book_cover;
      ShapeableImageView storeItemBookCover = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (storeItemBookCover == null) {
        break missingId;
      }

      id = R.id.store_item_book_desc;
      TextView storeItemBookDesc = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (storeItemBookDesc == null) {
        break missingId;
      }

      id = R.id.store_item_book_name;
      TextView storeItemBookName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (storeItemBookName == null) {
        break missingId;
      }

      id = R.id.tv_total_pv;
      AppCompatTextView tvTotalPv = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTotalPv == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; another root type throws ClassCastException here once
      // all nine lookups have passed.
      return new StoreItemBookBinding((ConstraintLayout) rootView, bookScore, bookTag,
          storeItemBookCategoryName, storeItemBookCover, storeItemBookDesc, storeItemBookName,
          tvTotalPv);
    }
    // Reached only by a break. The message ends with the full resource name of the first missing
    // id, for example one ending in id/book_tag.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /** Inflates store_item_book into parent (attached when asked) and binds its views. */
  @NonNull
  public static StoreItemBookBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing false lets a non-null parent supply layout parameters without adding the view.
    // Attaching happens only through addView, so attachToParent true with a null parent throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.store_item_book, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attachment. A missing id therefore throws even though the view has
    // already been added to parent.
    return bind(root);
  }
}
