package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import v1.a_2;

/**
 * Wraps a layout whose root is the text view itself, so there are no children to look up.
 */
public final class SingleTextBinding implements a_2 {
  public final AppCompatTextView rootView;

  public SingleTextBinding(AppCompatTextView rootView) {
    this.rootView = rootView;
  }

  @Override
  public final View b() {
    return rootView;
  }

  @NonNull
  public static SingleTextBinding bind(@NonNull View rootView) {
    // Explicit check gives a named error instead of a later failure when the root is null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type fails with a ClassCastException.
    return new SingleTextBinding((AppCompatTextView) rootView);
  }
}
