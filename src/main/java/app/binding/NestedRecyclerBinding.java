/*
 * Wraps a layout whose root is the NestedScrollableRecyclerView itself. bind casts the root and
 * stores it as both rootView and recyclerView, without any child lookup.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;

import elritix.io.component.widget.NestedScrollableRecyclerView;

public final class NestedRecyclerBinding implements ViewBinding {
  @NonNull
  public final NestedScrollableRecyclerView rootView;

  @NonNull
  public final NestedScrollableRecyclerView recyclerView;

  public NestedRecyclerBinding(@NonNull NestedScrollableRecyclerView rootView,
      @NonNull NestedScrollableRecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static NestedRecyclerBinding bind(@NonNull View rootView) {
    // Checked before the cast, so a null root fails with the message rootView. A root of another
    // class fails at the cast with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    NestedScrollableRecyclerView recyclerView = (NestedScrollableRecyclerView) rootView;

    return new NestedRecyclerBinding((NestedScrollableRecyclerView) rootView, recyclerView);
  }
}
