/*
 * Binds a store section title row whose root view is itself the titleLayout, also exposed as
 * titleAction. bind requires two child ids and returns the binding, or throws an exception naming
 * the first one that is missing.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;

import dmw.mangacat.app.R;

import androidx.viewbinding.ViewBinding;

public final class StoreItemTitleBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout titleLayout;
  /** The same view as titleLayout, under the name the item code uses. */
  public final ConstraintLayout titleAction;

  @NonNull
  public final AppCompatTextView titleName;

  public StoreItemTitleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout titleLayout, @NonNull AppCompatTextView titleName) {
    this.rootView = rootView;
    this.titleLayout = titleLayout;
    this.titleAction = this.titleLayout;
    this.titleName = titleName;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static StoreItemTitleBinding bind(@NonNull View rootView) {
    // The root is cast before any lookup. A root that is not a ConstraintLayout fails with
    // ClassCastException even when both children exist.
    ConstraintLayout titleLayout = (ConstraintLayout) rootView;

    int id;
    missingId: {
      id = R.id.store_item_title_more;
      LinearLayoutCompat storeItemTitleMore = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (storeItemTitleMore == null) {
        break missingId;
      }

      id = R.id.store_item_title_name;
      AppCompatTextView storeItemTitleName = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (storeItemTitleName == null) {
        break missingId;
      }

      // The same root is passed as both rootView and titleLayout, so getRoot, titleLayout and
      // titleAction all return one object.
      return new StoreItemTitleBinding(titleLayout, titleLayout, storeItemTitleName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
