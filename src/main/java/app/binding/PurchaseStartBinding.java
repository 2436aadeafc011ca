/*
 * Binds a layout with a single required child. bind finds start_purchase below a ConstraintLayout
 * root or throws naming that id, and the constructor keeps both views under letter fields and
 * descriptive aliases.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;

import dmw.mangacat.app.R;
import androidx.viewbinding.ViewBinding;

public final class PurchaseStartBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout a;
  /** The same view as a, under the name the item code uses. */
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView b;
  /** The same view as b, under the name the item code uses. */
  public final AppCompatTextView startPurchase;

  public PurchaseStartBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView startPurchase) {
    this.a = rootView;
    this.rootView = this.a;
    this.b = startPurchase;
    this.startPurchase = this.b;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return a;
  }

  @NonNull
  public static PurchaseStartBinding bind(@NonNull View view) {
    // With only one lookup there is no labeled block; the id is used directly in both the search
    // and the error message.
    AppCompatTextView startPurchase = ViewBindings.findChildViewById(view, R.id.start_purchase);
    if (startPurchase == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.start_purchase)));
    }
    // The root is cast without a check, so a root that is not a ConstraintLayout throws
    // ClassCastException.
    return new PurchaseStartBinding((ConstraintLayout) view, startPurchase);
  }
}
