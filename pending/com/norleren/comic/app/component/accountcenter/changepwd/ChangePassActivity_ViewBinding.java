/*
 * Binds the password-change form's views into the activity and routes clicks on the password
 * toggle to onPasswordToggle. The toggle view is also kept in this object's own field, because
 * unbind needs it to remove the click listener after the activity's fields are nulled. The
 * one-argument constructor searches the window's decor view. Every lookup is required, so a
 * missing id or a wrong view type stops binding with an exception.
 */
package com.norleren.comic.app.component.accountcenter.changepwd;

import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norleren.comic.app.widget.CountDownChronometer;

import dmw.mangacat.app.R;

/**
 * 修改密码
 */
public class ChangePassActivity_ViewBinding implements Unbinder {
  private ChangePassActivity target;

  private View passwordToggleView;

  public ChangePassActivity_ViewBinding(ChangePassActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChangePassActivity_ViewBinding(final ChangePassActivity target, View source) {
    this.target = target;

    target.mPhone = Utils.findRequiredViewAsType(source, R.id.change_phone_number, "field 'mPhone'", EditText.class);
    target.mPassword = Utils.findRequiredViewAsType(source, R.id.change_phone_pass, "field 'mPassword'", EditText.class);
    target.mCode = Utils.findRequiredViewAsType(source, R.id.change_code, "field 'mCode'", EditText.class);
    View view;
    // The toggle is fetched as a plain View first because it is used twice, as the field value and
    // as the click source; castView then checks that it is an ImageView.
    view = Utils.findRequiredView(source, R.id.change_phone_pass_toggle, "field 'mPasswordToggle' and method 'onPasswordToggle'");
    target.mPasswordToggle = Utils.castView(view, R.id.change_phone_pass_toggle, "field 'mPasswordToggle'", ImageView.class);
    passwordToggleView = view;
    // Butter Knife's debouncing listener drops a click that arrives before its reset has run, so a
    // quick double tap calls onPasswordToggle only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View clickedView) {
        target.onPasswordToggle(clickedView);
      }
    });
    target.mChronometer = Utils.findRequiredViewAsType(source, R.id.change_code_chronometer, "field 'mChronometer'", CountDownChronometer.class);
    target.mButton = Utils.findRequiredViewAsType(source, R.id.change_submit, "field 'mButton'", Button.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    ChangePassActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPhone = null;
    target.mPassword = null;
    target.mCode = null;
    target.mPasswordToggle = null;
    target.mChronometer = null;
    target.mButton = null;
    target.mToolbar = null;

    // The anonymous listener captures target, so removing it stops the view from holding the
    // activity after unbind.
    passwordToggleView.setOnClickListener(null);
    passwordToggleView = null;
  }
}
