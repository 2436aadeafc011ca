/*
 * Binds a notice dialog layout with a title, content text, a check box, a background view and two
 * buttons under a ConstraintLayout root. bind requires all six IDs, checked in a fixed order, and
 * throws on the first one absent. It then stores the check box, the background and both buttons in
 * final fields.
 */
package app.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import dmw.mangacat.app.R;

import androidx.viewbinding.ViewBinding;

public final class NoticeTipsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public final CheckBox checkBox;

  public final View tipsBg;

  public final TextView leftButton;

  public final TextView rightButton;

  /**
   * Stores the views unchecked, so callers that skip bind must pass every view themselves.
   */
  public NoticeTipsBinding(@NonNull ConstraintLayout rootView, CheckBox checkBox, View tipsBg,
      TextView leftButton, TextView rightButton) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.tipsBg = tipsBg;
    this.leftButton = leftButton;
    this.rightButton = rightButton;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static NoticeTipsBinding bind(@NonNull View rootView) {
    int id;
    missingId:
    {
      id = R.id.notice_check;
      CheckBox checkBox = (CheckBox) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.notice_content;
      TextView noticeContent = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (noticeContent == null) {
        break missingId;
      }

      id = R.id.notice_tips_bg;
      View tipsBg = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tipsBg == null) {
        break missingId;
      }

      id = R.id.notice_tips_left_btn;
      TextView leftButton = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (leftButton == null) {
        break missingId;
      }

      id = R.id.notice_tips_right_btn;
      TextView rightButton = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (rightButton == null) {
        break missingId;
      }

      id = R.id.notice_title;
      TextView noticeTitle = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (noticeTitle == null) {
        break missingId;
      }

      return new NoticeTipsBinding((ConstraintLayout) rootView, checkBox, tipsBg, leftButton,
          rightButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
