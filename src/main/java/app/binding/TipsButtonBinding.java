/*
 * Binds a small layout of a ConstraintLayout root holding two AppCompatTextViews, btn and tips.
 * bind looks up btn and then tips, and returns a binding only when both exist. Otherwise it throws
 * a NullPointerException with the resource name of the first missing id.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;

import dmw.mangacat.app.R;

import androidx.viewbinding.ViewBinding;

public final class TipsButtonBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final AppCompatTextView btn;

  public final AppCompatTextView tips;

  public TipsButtonBinding(ConstraintLayout rootView, AppCompatTextView btn,
      AppCompatTextView tips) {
    this.rootView = rootView;
    this.btn = btn;
    this.tips = tips;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static TipsButtonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn;
      AppCompatTextView btn = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (btn == null) {
        break missingId;
      }

      // Reached only after btn was found, so when both are missing the message names btn.
      id = R.id.tips;
      AppCompatTextView tips = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tips == null) {
        break missingId;
      }

      // The root cast comes last; a root of another type throws ClassCastException, not the
      // missing-view error.
      return new TipsButtonBinding((ConstraintLayout) rootView, btn, tips);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
