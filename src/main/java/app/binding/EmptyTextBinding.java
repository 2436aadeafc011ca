/*
 * Wraps a layout whose FrameLayout root holds one required TextView under empty_text; bind returns
 * the binding only when that view is found.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBindings;

import dmw.mangacat.app.R;

import androidx.viewbinding.ViewBinding;

public final class EmptyTextBinding implements ViewBinding {
  public final FrameLayout rootView;

  public final TextView emptyText;

  public EmptyTextBinding(FrameLayout rootView, TextView emptyText) {
    this.rootView = rootView;
    this.emptyText = emptyText;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptyTextBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.empty_text;
      TextView emptyText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      // If empty_text is absent, control skips this return and reaches the throw, whose message
      // carries that id's resource name; a root that isn't a FrameLayout fails here with
      // ClassCastException.
      return new EmptyTextBinding((FrameLayout) rootView, emptyText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
