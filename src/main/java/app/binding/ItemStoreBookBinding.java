/*
 * Binds a store book item. bind looks up nine children below a ConstraintLayout root, keeps seven
 * of them in fields, and fails on the first absent id with its resource name. The guideline and
 * the ll_icon_view layout must be present but are not kept in fields. Several views are stored
 * under names shorter than their ids; for example, store_item_book_cover becomes cover. inflate
 * builds the item from its layout and then runs the same bind, so both routes yield the same kind
 * of binding.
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

import com.google.android.material.imageview.ShapeableImageView;

import dmw.mangacat.app.R;
import androidx.viewbinding.ViewBinding;

public final class ItemStoreBookBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView bookScore;

  @NonNull
  public final TextView bookTag;

  @NonNull
  public final TextView categoryName;

  @NonNull
  public final ShapeableImageView cover;

  @NonNull
  public final TextView desc;

  @NonNull
  public final TextView name;

  @NonNull
  public final AppCompatTextView totalPv;
  /** The same view as totalPv, under the name the item code uses. */
  public final AppCompatTextView tvTotalPv;

  /**
   * Stores the seven views and the root as given; no lookups or checks run here.
   */
  public ItemStoreBookBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final AppCompatTextView bookScore, @NonNull final TextView bookTag,
      @NonNull final TextView categoryName, @NonNull final ShapeableImageView cover,
      @NonNull final TextView desc, @NonNull final TextView name,
      @NonNull final AppCompatTextView totalPv) {
    this.rootView = rootView;
    this.bookScore = bookScore;
    this.bookTag = bookTag;
    this.categoryName = categoryName;
    this.cover = cover;
    this.desc = desc;
    this.name = name;
    this.totalPv = totalPv;
    // Set after totalPv, so the alias copies the stored view rather than null.
    this.tvTotalPv = this.totalPv;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStoreBookBinding bind(@NonNull final View rootView) {
    int id;
    missingId: {
      // A Guideline must exist under this id for bind to succeed; the reference is dropped once
      // the check passes.
      id = R.id._book_item_2_guideline;
      final Guideline bookItem2GuidelineOne = (Guideline) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (bookItem2GuidelineOne == null) {
        break missingId;
      }

      id = R.id.book_score;
      final AppCompatTextView bookScore = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (bookScore == null) {
        break missingId;
      }

      id = R.id.book_tag;
      final TextView bookTag = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (bookTag == null) {
        break missingId;
      }

      id = R.id.ll_icon_view;
      final LinearLayoutCompat llIconView = (LinearLayoutCompat) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (llIconView == null) {
        break missingId;
      }

      id = R.id.store_item_book_category_name;
      final TextView storeItemBookCategoryName = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (storeItemBookCategoryName == null) {
        break missingId;
      }

      id = R.id.store_item_book_cover;
      final ShapeableImageView storeItemBookCover = (ShapeableImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (storeItemBookCover == null) {
        break missingId;
      }

      id = R.id.store_item_book_desc;
      final TextView storeItemBookDesc = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (storeItemBookDesc == null) {
        break missingId;
      }

      id = R.id.store_item_book_name;
      final TextView storeItemBookName = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (storeItemBookName == null) {
        break missingId;
      }

      id = R.id.tv_total_pv;
      final AppCompatTextView tvTotalPv = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvTotalPv == null) {
        break missingId;
      }

      // Argument order follows the constructor: the store_item_book_* views land in categoryName,
      // cover, desc and name, and tv_total_pv lands in totalPv and its alias.
      return new ItemStoreBookBinding((ConstraintLayout) rootView, bookScore, bookTag,
          storeItemBookCategoryName, storeItemBookCover, storeItemBookDesc, storeItemBookName,
          tvTotalPv);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /** Inflates item_store_book into parent (attached when asked) and binds its views. */
  @NonNull
  public static ItemStoreBookBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent is passed with attachToRoot set to false, so the inflater can build layout params for
    // root from parent without adding it; the add, if requested, happens next.
    View root = inflater.inflate(R.layout.item_store_book, parent, false);
    if (attachToParent) {
      // The view is attached before bind runs; bind only reads the tree, so this order does not
      // change the result.
      parent.addView(root);
    }
    // Inflating and binding share one path, so a layout that lacks a required id throws here just
    // as a direct bind call would.
    return bind(root);
  }
}
