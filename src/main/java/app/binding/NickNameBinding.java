/*
 * Wraps a CoordinatorLayout screen with a nickname input, a save text view and a toolbar. bind
 * checks four ids in order and throws a NullPointerException naming the first one not found. The
 * app bar is only checked for presence and is not kept as a field.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import com.google.android.material.appbar.AppBarLayout;

import dmw.mangacat.app.R;

public final class NickNameBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final EditText nickName;

  @NonNull
  public final TextView save;

  @NonNull
  public final Toolbar toolbar;

  public NickNameBinding(@NonNull CoordinatorLayout rootView, @NonNull EditText nickName,
      @NonNull TextView save, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.nickName = nickName;
    this.save = save;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static NickNameBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.ex_nick_name;
      EditText nickName = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (nickName == null) {
        break missingId;
      }

      id = R.id.save;
      TextView save = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (save == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // This id comes from a library's R class rather than the app's. The AppBarLayout found here
      // is discarded, so the check only makes bind fail when no such view exists.
      id = com.appsflyer.R.id.topPanel;
      AppBarLayout topPanel = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (topPanel == null) {
        break missingId;
      }

      // Three of the four looked-up views are stored. The root must be a CoordinatorLayout, or the
      // cast throws ClassCastException.
      return new NickNameBinding((CoordinatorLayout) rootView, nickName, save, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
