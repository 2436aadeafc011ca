/*
 * Binds a layout whose root is itself an AppCompatTextView and has no children to look up.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import androidx.viewbinding.ViewBinding;

public final class SingleTextBinding implements ViewBinding {
  public final AppCompatTextView rootView;

  public SingleTextBinding(AppCompatTextView rootView) {
    this.rootView = rootView;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static SingleTextBinding bind(@NonNull View rootView) {
    // A null view throws a NullPointerException with the message "rootView", and a view of another
    // class fails the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new SingleTextBinding((AppCompatTextView) rootView);
  }
}
