/*
 * Gives the login screen code typed access to its description and hint texts, its sign-in entries
 * and its toolbar. bind looks up thirteen ids in a fixed order and keeps eight of the views as
 * fields next to the root. When any id is absent, it throws an exception naming the first missing
 * one. getRoot returns the coordinator root for the screen to show.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import androidx.viewbinding.ViewBindings;

import dmw.mangacat.app.R;

import androidx.viewbinding.ViewBinding;

public final class LoginBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final TextView loginDes;

  @NonNull
  public final AppCompatImageView loginEmail;

  @NonNull
  public final ConstraintLayout loginFacebook;

  @NonNull
  public final ConstraintLayout loginGoogle;

  @NonNull
  public final TextView loginHint;

  @NonNull
  public final AppCompatImageView loginLine;

  @NonNull
  public final AppCompatImageView loginWechat;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Stores the views without checking them; only bind ensures each one exists in the layout.
   */
  public LoginBinding(@NonNull CoordinatorLayout rootView, @NonNull TextView loginDes,
      @NonNull AppCompatImageView loginEmail, @NonNull ConstraintLayout loginFacebook,
      @NonNull ConstraintLayout loginGoogle, @NonNull TextView loginHint,
      @NonNull AppCompatImageView loginLine, @NonNull AppCompatImageView loginWechat,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.loginDes = loginDes;
    this.loginEmail = loginEmail;
    this.loginFacebook = loginFacebook;
    this.loginGoogle = loginGoogle;
    this.loginHint = loginHint;
    this.loginLine = loginLine;
    this.loginWechat = loginWechat;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup first records its id, so the break from any failed lookup leaves id set to the
    // view that was not found.
    missingId: {
      id = R.id.login_des;
      TextView loginDes = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (loginDes == null) {
        break missingId;
      }

      id = R.id.login_email;
      AppCompatImageView loginEmail = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (loginEmail == null) {
        break missingId;
      }

      id = R.id.login_facebook;
      ConstraintLayout loginFacebook = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (loginFacebook == null) {
        break missingId;
      }

      // The image and text inside loginFacebook and loginGoogle are required as well. A layout
      // lacking any of them makes bind throw, although only the enclosing ConstraintLayouts become
      // fields.
      id = R.id.login_facebook_img;
      AppCompatImageView loginFacebookImg = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (loginFacebookImg == null) {
        break missingId;
      }

      id = R.id.login_facebook_text;
      TextView loginFacebookText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (loginFacebookText == null) {
        break missingId;
      }

      id = R.id.login_google;
      ConstraintLayout loginGoogle = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (loginGoogle == null) {
        break missingId;
      }

      id = R.id.login_google_img;
      AppCompatImageView loginGoogleImg = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (loginGoogleImg == null) {
        break missingId;
      }

      id = R.id.login_google_text;
      TextView loginGoogleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (loginGoogleText == null) {
        break missingId;
      }

      id = R.id.login_hint;
      TextView loginHint = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (loginHint == null) {
        break missingId;
      }

      id = R.id.login_line;
      AppCompatImageView loginLine = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (loginLine == null) {
        break missingId;
      }

      // login_logo must also be present for bind to succeed, even though the binding exposes no
      // field for it.
      id = R.id.login_logo;
      AppCompatImageView loginLogo = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (loginLogo == null) {
        break missingId;
      }

      id = R.id.login_wechat;
      AppCompatImageView loginWechat = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (loginWechat == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast requires the root to be a CoordinatorLayout; any other root type fails with
      // ClassCastException instead of the missing-view error.
      return new LoginBinding((CoordinatorLayout) rootView, loginDes, loginEmail, loginFacebook,
          loginGoogle, loginHint, loginLine, loginWechat, toolbar);
    }
    // Reached only by a break. For example, if login_wechat is the first absent id, id still holds
    // R.id.login_wechat, and its full resource name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
