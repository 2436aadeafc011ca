/*
 * Binds the four child views of an ad dialog layout under a ConstraintLayout root and exposes
 * three of them as final fields, two of them under a second alias name. bind looks up each
 * required id in a fixed order and stops at the first one that is absent. It turns that id into
 * its resource name for the exception message, and calls the constructor only when every lookup
 * succeeds.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.epoxy.EpoxyRecyclerView;
import androidx.viewbinding.ViewBindings;

import dmw.mangacat.app.R;

import androidx.viewbinding.ViewBinding;

public final class AdDialogBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final ImageView adDialogClose;
  /** The same view as adDialogClose, under the name the item code uses. */
  public final ImageView closeButton;

  public final EpoxyRecyclerView adRv;
  /** The same view as adRv, under the name the item code uses. */
  public final EpoxyRecyclerView adList;

  public final FrameLayout adRvView;

  public AdDialogBinding(ConstraintLayout rootView, ImageView adDialogClose,
      EpoxyRecyclerView adRv, FrameLayout adRvView) {
    this.rootView = rootView;
    this.adDialogClose = adDialogClose;
    // Both alias fields are final and set from the same argument, so each always points at the
    // same object as its partner.
    this.closeButton = this.adDialogClose;
    this.adRv = adRv;
    this.adList = this.adRv;
    this.adRvView = adRvView;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static AdDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ad_dialog_close;
      ImageView adDialogClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (adDialogClose == null) {
        break missingId;
      }

      id = R.id.ad_rv;
      EpoxyRecyclerView adRv = (EpoxyRecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (adRv == null) {
        break missingId;
      }

      id = R.id.ad_rv_view;
      FrameLayout adRvView = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (adRvView == null) {
        break missingId;
      }

      // top_view must be present for bind to succeed, but it is only checked and goes to no field.
      id = R.id.top_view;
      ImageView topView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (topView == null) {
        break missingId;
      }

      return new AdDialogBinding((ConstraintLayout) rootView, adDialogClose, adRv, adRvView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
