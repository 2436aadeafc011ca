/*
 * Wraps a title row made of a root ConstraintLayout and one TextView found by the id
 * store_item_title_name. bind returns a holder only when that TextView exists under the given
 * root. Otherwise it throws NullPointerException naming the missing id, so the field is never null
 * after bind.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;

import dmw.mangacat.app.R;

import androidx.viewbinding.ViewBinding;

public final class StoreItemTitleBinding2 implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView storeItemTitleName;

  public StoreItemTitleBinding2(@NonNull ConstraintLayout rootView, @NonNull TextView storeItemTitleName) {
    this.rootView = rootView;
    this.storeItemTitleName = storeItemTitleName;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static StoreItemTitleBinding2 bind(@NonNull View rootView) {
    int id;
    // There is only one lookup, so a null result breaks out here and the thrown message always
    // names store_item_title_name.
    missingId: {
      id = R.id.store_item_title_name;
      TextView storeItemTitleName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (storeItemTitleName == null) {
        break missingId;
      }

      return new StoreItemTitleBinding2((ConstraintLayout) rootView, storeItemTitleName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
