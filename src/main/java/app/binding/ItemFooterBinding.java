/*
 * Binds a footer row rooted at a ConstraintLayout and keeps only that root. bind() insists on two
 * children, the loading image and store_item_change, and throws naming the first absent one; since
 * neither is stored, getRoot() is the only view callers get.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;

import dmw.mangacat.app.R;

import androidx.viewbinding.ViewBinding;

public final class ItemFooterBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  // itemFooterLoading is required by bind() but not kept as a field
  public ItemFooterBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView itemFooterLoading) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFooterBinding bind(@NonNull View rootView) {
    // id holds the last id tried, and the throw below reports it.
    int id;
    missingId: {
      id = R.id.item_footer_loading;
      AppCompatImageView item = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (item == null) {
        break missingId;
      }

      id = R.id.store_item_change;
      LinearLayoutCompat itemChange = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (itemChange == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new ItemFooterBinding((ConstraintLayout) rootView, item);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
