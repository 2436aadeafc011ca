/*
 * Binds a LinearLayout holding a title and a description text. bind finds tv_title and then
 * up_desc and throws naming the first id that is absent; otherwise it returns both views with the
 * cast root.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import androidx.viewbinding.ViewBindings;

import dmw.mangacat.app.R;

import androidx.viewbinding.ViewBinding;

public final class TitleDescBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final AppCompatTextView title;

  public final AppCompatTextView upDesc;

  public TitleDescBinding(LinearLayout rootView, AppCompatTextView title,
      AppCompatTextView upDesc) {
    this.rootView = rootView;
    this.title = title;
    this.upDesc = upDesc;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static TitleDescBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The field title is read from tv_title, not from a view with the id title.
      id = R.id.tv_title;
      AppCompatTextView title = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.up_desc;
      AppCompatTextView upDesc = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (upDesc == null) {
        break missingId;
      }

      return new TitleDescBinding((LinearLayout) rootView, title, upDesc);
    }
    // For example, a missing up_desc gives a message ending in :id/up_desc.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
