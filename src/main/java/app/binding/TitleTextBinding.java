/*
 * Binds a small layout whose ConstraintLayout root holds one AppCompatTextView, kept in titleView;
 * bind is the only checked way to build it, as the constructor accepts whatever it is given.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import dmw.mangacat.app.R;

import androidx.viewbinding.ViewBinding;

public final class TitleTextBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public final AppCompatTextView titleView;

  public TitleTextBinding(@NonNull ConstraintLayout rootView, AppCompatTextView titleView) {
    this.rootView = rootView;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /**
   * Throws NullPointerException naming tv_title if ViewBindings.findChildViewById returns null for it. Otherwise it wraps
   * the root as a ConstraintLayout.
   */
  @NonNull
  public static TitleTextBinding bind(@NonNull View rootView) {
    int id;
    missingId:
    {
      id = R.id.tv_title;
      // A view with ID tv_title that is not an AppCompatTextView makes this cast throw
      // ClassCastException rather than reach the missing-view path.
      AppCompatTextView titleView = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      return new TitleTextBinding((ConstraintLayout) rootView, titleView);
    }
    // Reached only through the break, with id still R.id.tv_title, the single ID checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
