/*
 * Wraps a layout whose single view is a TextView, so the root itself is the only view held;
 * inflate creates it detached, and bind casts any given view to TextView.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import dmw.mangacat.app.R;

import androidx.viewbinding.ViewBinding;

public final class ItemFilterSearchBinding implements ViewBinding {
  @NonNull
  public final TextView rootView;

  public ItemFilterSearchBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFilterSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent and attachToRoot false leaves the view unattached, so the caller must add
    // getRoot() to a container.
    return bind(inflater.inflate(R.layout.item_filter_search, null, false));
  }

  @NonNull
  public static ItemFilterSearchBinding bind(@NonNull View view) {
    if (view == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemFilterSearchBinding((TextView) view);
  }
}
