/*
 * Wraps a layout whose root is itself a RecyclerView, so bind looks up no children: it rejects
 * null and casts the root, which throws ClassCastException for any other view type.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

public final class RecyclerBinding implements ViewBinding {
  public final RecyclerView rootView;

  public RecyclerBinding(RecyclerView rootView) {
    this.rootView = rootView;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new RecyclerBinding((RecyclerView) rootView);
  }
}
