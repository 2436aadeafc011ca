/*
 * Wraps a layout that has only a ConstraintLayout root and no child views to look up, so bind just
 * casts the root.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class RootOnlyBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public RootOnlyBinding(ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public static RootOnlyBinding bind(@NonNull View rootView) {
    if (rootView != null) {
      return new RootOnlyBinding((ConstraintLayout) rootView);
    }
    throw new NullPointerException("rootView");
  }

  /**
   * Declared to return ConstraintLayout, which narrows View, so callers need no cast.
   */
  @Override
  public final ConstraintLayout getRoot() {
    return rootView;
  }
}
