/*
 * Binds a dialog layout whose root is a FrameLayout holding two text buttons, an image and two
 * text views. bind finds the five children by id below the root, casts the root itself, and passes
 * that root twice to the constructor. As a result rootView and dialogRoot, along with its alias
 * dialogFrame, are one object. A missing child stops the search and throws with that child's
 * resource name.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import dmw.mangacat.app.R;
import androidx.viewbinding.ViewBinding;

public final class DialogUserActionBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView cancelButton;

  @NonNull
  public final TextView checkButton;

  /**
   * When built by bind, this is the same object as rootView.
   */
  @NonNull
  public final FrameLayout dialogRoot;
  /** The same view as dialogRoot, under the name the screen code uses. */
  public final FrameLayout dialogFrame;

  @NonNull
  public final AppCompatImageView userCover;

  @NonNull
  public final TextView userDesc;

  @NonNull
  public final TextView userTitle;

  public DialogUserActionBinding(@NonNull final FrameLayout rootView,
      @NonNull final TextView cancelButton, @NonNull final TextView checkButton,
      @NonNull final FrameLayout dialogRoot, @NonNull final AppCompatImageView userCover,
      @NonNull final TextView userDesc, @NonNull final TextView userTitle) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.checkButton = checkButton;
    this.dialogRoot = dialogRoot;
    // Runs after dialogRoot is assigned, so it copies the stored value; moving it above that line
    // would copy null.
    this.dialogFrame = this.dialogRoot;
    this.userCover = userCover;
    this.userDesc = userDesc;
    this.userTitle = userTitle;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUserActionBinding bind(@NonNull final View rootView) {
    int id;
    missingId: {
      id = R.id.dialog_action_cancel;
      final TextView cancelButton = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.dialog_action_check;
      final TextView checkButton = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (checkButton == null) {
        break missingId;
      }

      // The root is cast, not looked up, because the lookup searches only its descendants; this
      // step never breaks out of the block.
      final FrameLayout dialogRoot_ = (FrameLayout) rootView;

      id = R.id.user_action_cover;
      final AppCompatImageView userCover = (AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (userCover == null) {
        break missingId;
      }

      id = R.id.user_action_desc;
      final TextView userDesc = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (userDesc == null) {
        break missingId;
      }

      id = R.id.user_action_title;
      final TextView userTitle = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (userTitle == null) {
        break missingId;
      }

      return new DialogUserActionBinding(dialogRoot_, cancelButton, checkButton,
          dialogRoot_, userCover, userDesc, userTitle);
    }
    // id still holds the first id whose lookup returned null.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
