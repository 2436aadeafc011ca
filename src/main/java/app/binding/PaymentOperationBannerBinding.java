/*
 * Binds a banner under the same ID as the payment activity banner, payment_act_operation_banner,
 * inside a ConstraintLayout root. It also exposes that root as rootLayout. bind fails with a
 * NullPointerException naming the ID if the banner is absent.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;
import com.google.android.material.imageview.ShapeableImageView;

import dmw.mangacat.app.R;

import androidx.viewbinding.ViewBinding;

public final class PaymentOperationBannerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;
  /** The same view as rootView, under the name the screen code uses. */
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ShapeableImageView operationBanner;

  public PaymentOperationBannerBinding(@NonNull ConstraintLayout rootView,
                              @NonNull ShapeableImageView operationBanner) {
    this.rootView = rootView;
    this.rootLayout = this.rootView;
    this.operationBanner = operationBanner;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentOperationBannerBinding bind(@NonNull View rootView) {

    // Only one lookup is needed, so its null check is inline rather than in a labeled block.
    ShapeableImageView operationBanner = (ShapeableImageView) ViewBindings.findChildViewById(rootView,
          R.id.payment_act_operation_banner);
    if (operationBanner == null) {
      String missingId = rootView.getResources()
              .getResourceName(R.id.payment_act_operation_banner);
      throw new NullPointerException("Missing required view with ID: "
              .concat(missingId));
    }

    // The root is cast, not looked up, so a root of another type throws ClassCastException.
    return new PaymentOperationBannerBinding((ConstraintLayout) rootView,
              operationBanner);
  }

}
