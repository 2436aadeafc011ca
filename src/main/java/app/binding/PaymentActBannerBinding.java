/*
 * Binds the payment activity banner: bind requires one ShapeableImageView,
 * payment_act_operation_banner, under a ConstraintLayout root, and exposes both.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;
import com.google.android.material.imageview.ShapeableImageView;

import dmw.mangacat.app.R;

import androidx.viewbinding.ViewBinding;

public final class PaymentActBannerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView operationBanner;

  public PaymentActBannerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView operationBanner) {
    this.rootView = rootView;
    this.operationBanner = operationBanner;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentActBannerBinding bind(@NonNull View rootView) {

    // With a single required view, the null check is inline. When the banner is absent, its
    // resource name goes into the NullPointerException message.
    ShapeableImageView operationBanner = (ShapeableImageView) ViewBindings.findChildViewById(rootView,
          R.id.payment_act_operation_banner);
    if (operationBanner == null) {
      String missingId = rootView.getResources()
              .getResourceName(R.id.payment_act_operation_banner);
      throw new NullPointerException("Missing required view with ID: "
              .concat(missingId));
    }

    // The root is taken as given and cast, so a root of another type throws ClassCastException.
    return new PaymentActBannerBinding((ConstraintLayout) rootView,
              operationBanner);
  }

}
