/*
 * Binds a root ConstraintLayout with one AreaClickView child for the screen code. bind finds that
 * child by id and returns the binding, or throws an exception naming user_action_cover when the
 * child is absent. getRoot hands back the root for display.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;

import dmw.mangacat.app.R;

import group.deny.app.widgets.AreaClickView;

import androidx.viewbinding.ViewBinding;

public final class UserActionCoverBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AreaClickView userActionCover;

  public UserActionCoverBinding(@NonNull ConstraintLayout rootView,
      @NonNull AreaClickView userActionCover) {
    this.rootView = rootView;
    this.userActionCover = userActionCover;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static UserActionCoverBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.user_action_cover;
      AreaClickView userActionCover = (AreaClickView) ViewBindings.findChildViewById(rootView, id);
      if (userActionCover == null) {
        break missingId;
      }

      // A root of any other type throws ClassCastException here instead of the missing-view error.
      return new UserActionCoverBinding((ConstraintLayout) rootView, userActionCover);
    }
    // getResourceName turns the int id into the full resource name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
