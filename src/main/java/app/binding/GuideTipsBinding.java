/*
 * Binds a guide overlay under a ConstraintLayout root: a circle, its holder, a finger image, and a
 * tip text inside its container. bind looks up those five children in order, casting each to its
 * type, and stops at the first absent one, throwing with its resource name. Otherwise it casts the
 * root and returns a binding that just holds the references.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import dmw.mangacat.app.R;
import androidx.viewbinding.ViewBinding;

public final class GuideTipsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Typed as a plain View, so any view class under this id is accepted.
   */
  @NonNull
  public final View centerCircle;

  @NonNull
  public final View centerCircleHolder;

  @NonNull
  public final AppCompatImageView finger;

  @NonNull
  public final AppCompatTextView textTips;

  @NonNull
  public final LinearLayoutCompat textTipsContainer;

  public GuideTipsBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final View centerCircle, @NonNull final View centerCircleHolder,
      @NonNull final AppCompatImageView finger, @NonNull final AppCompatTextView textTips,
      @NonNull final LinearLayoutCompat textTipsContainer) {
    this.rootView = rootView;
    this.centerCircle = centerCircle;
    this.centerCircleHolder = centerCircleHolder;
    this.finger = finger;
    this.textTips = textTips;
    this.textTipsContainer = textTipsContainer;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static GuideTipsBinding bind(@NonNull final View rootView) {
    int id;
    missingId: {
      id = R.id.center_circle;
      // No cast is needed because the result is used as a View; only its presence is checked.
      final View centerCircle = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (centerCircle == null) {
        break missingId;
      }

      id = R.id.center_circle_holder;
      final View centerCircleHolder = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (centerCircleHolder == null) {
        break missingId;
      }

      id = R.id.finger;
      final AppCompatImageView finger = (AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (finger == null) {
        break missingId;
      }

      id = R.id.text_tips;
      final AppCompatTextView textTips = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (textTips == null) {
        break missingId;
      }

      id = R.id.text_tips_container;
      final LinearLayoutCompat textTipsContainer = (LinearLayoutCompat) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (textTipsContainer == null) {
        break missingId;
      }

      // The root cast comes last, so a root that is not a ConstraintLayout throws
      // ClassCastException only after all children were found.
      return new GuideTipsBinding((ConstraintLayout) rootView, centerCircle, centerCircleHolder,
          finger, textTips, textTipsContainer);
    }
    // The name comes from id as it was last assigned before the break.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
