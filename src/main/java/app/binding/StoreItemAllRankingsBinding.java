/*
 * Wraps a ConstraintLayout root and exposes only that root; bind insists that a
 * store_item_all_rankings child exists but keeps no reference to it.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;

import dmw.mangacat.app.R;
import androidx.viewbinding.ViewBinding;

public final class StoreItemAllRankingsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public StoreItemAllRankingsBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static StoreItemAllRankingsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If the child is absent, id still holds this value after the break, so the exception names
      // store_item_all_rankings; a root that is not a ConstraintLayout fails the cast below
      // instead.
      id = R.id.store_item_all_rankings;
      LinearLayoutCompat storeItemAllRankings = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (storeItemAllRankings == null) {
        break missingId;
      }

      return new StoreItemAllRankingsBinding((ConstraintLayout) rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
