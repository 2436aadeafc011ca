/*
 * Binds the reader login layout. bind looks up five required children of a ConstraintLayout root
 * inside one labeled block and leaves the block by break as soon as a lookup comes back null;
 * otherwise it returns a binding built from them. After a break, id still holds the id that
 * failed, and its resource name goes into the exception. getRoot narrows its return type to
 * ConstraintLayout, so callers get the root without a cast.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.framework.common.ui.reader_group.widgets.TailorView;

import androidx.viewbinding.ViewBindings;

import dmw.mangacat.app.R;

/**
 * Holds the login layout's views; the constructor does no checks, so only bind guarantees non-null
 * fields.
 */
public final class ReaderLoginBinding implements androidx.viewbinding.ViewBinding {
  public final ConstraintLayout rootView;

  public final View loginBg;

  public final TextView loginBtn;

  public final TextView loginFacebookBtn;

  public final TailorView loginMarkBg;

  public final TextView loginTitle;

  /**
   * Four of the five children are TextView or View; argument order must match the field order.
   */
  public ReaderLoginBinding(ConstraintLayout rootView, View loginBg, TextView loginBtn,
      TextView loginFacebookBtn, TailorView loginMarkBg, TextView loginTitle) {
    this.rootView = rootView;
    this.loginBg = loginBg;
    this.loginBtn = loginBtn;
    this.loginFacebookBtn = loginFacebookBtn;
    this.loginMarkBg = loginMarkBg;
    this.loginTitle = loginTitle;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReaderLoginBinding bind(@NonNull View rootView) {
    // Every required child is looked up in turn; the first missing one ends in the exception below.
    int id;
    // Lookups run in layout-id order and stop at the first null, leaving id on the missing one.
    missingId: {
      // login_bg is read as a plain View, so any view type with this id satisfies it.
      id = R.id.login_bg;
      View loginBg = ViewBindings.findChildViewById(rootView, id);
      if (loginBg == null) {
        break missingId;
      }

      id = R.id.login_btn;
      // If the view under this id is not a TextView, the cast throws ClassCastException rather
      // than the missing-view error.
      TextView loginBtn = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (loginBtn == null) {
        break missingId;
      }

      id = R.id.login_facebook_btn;
      TextView loginFacebookBtn = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (loginFacebookBtn == null) {
        break missingId;
      }

      id = R.id.login_mark_bg;
      // loginMarkBg must be the app's TailorView type, not merely any View.
      TailorView loginMarkBg = (TailorView) ViewBindings.findChildViewById(rootView, id);
      if (loginMarkBg == null) {
        break missingId;
      }

      id = R.id.login_title;
      TextView loginTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (loginTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new ReaderLoginBinding((ConstraintLayout) rootView, loginBg, loginBtn, loginFacebookBtn,
          loginMarkBg, loginTitle);
    }
    // Only a break reaches here. Because the checks run in order, a layout lacking both login_btn
    // and login_title reports login_btn, the earlier one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
