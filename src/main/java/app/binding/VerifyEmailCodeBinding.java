/*
 * Binds the email-code verification screen. bind looks up nine children below a CoordinatorLayout
 * root in a fixed order, throws with the first absent id's resource name, and keeps six of them
 * along with the root. The constructor stores each view and then gives six fields a second name.
 * It also receives the root twice, so rootView, layoutContent and toolbarLayout all hold the same
 * object. Each alias always equals its primary field, so callers may read either name.
 */
package app.binding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.belvenix.app.ui.settings.email.view.SquarePinField;

import dmw.mangacat.app.R;
import androidx.viewbinding.ViewBinding;

public final class VerifyEmailCodeBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;
  /** The same view as rootView, under the name the item code uses. */
  public final CoordinatorLayout layoutContent;

  @NonNull
  public final AppCompatTextView resendButton;
  /** The same view as resendButton, under the name the item code uses. */
  public final AppCompatTextView tvResend;

  @NonNull
  public final ConstraintLayout signInButton;
  /** The same view as signInButton, under the name the item code uses. */
  public final ConstraintLayout btnConfirm;

  @NonNull
  public final SquarePinField codePinField;
  /** The same view as codePinField, under the name the item code uses. */
  public final SquarePinField editEmailCode;

  @NonNull
  public final ProgressBar loadingProgress;
  /** The same view as loadingProgress, under the name the item code uses. */
  public final ProgressBar loginLoadingProgress;

  /**
   * bind passes the root here as well, so this is the same object as rootView; it is cast, not
   * found by id.
   */
  @NonNull
  public final CoordinatorLayout toolbarLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppCompatTextView errorTips;
  /** The same view as errorTips, under the name the item code uses. */
  public final AppCompatTextView tvCodeErrorTips;

  /**
   * Takes eight references, with the root arriving in both the first and the sixth slot when
   * called from bind.
   */
  public VerifyEmailCodeBinding(@NonNull final CoordinatorLayout rootView,
      @NonNull final AppCompatTextView resendButton,
      @NonNull final ConstraintLayout signInButton,
      @NonNull final SquarePinField codePinField,
      @NonNull final ProgressBar loadingProgress, @NonNull final CoordinatorLayout toolbarLayout,
      @NonNull final Toolbar toolbar, @NonNull final AppCompatTextView errorTips) {
    // Each primary field is set before its alias so the alias copies the stored reference;
    // swapping any pair would leave that alias null.
    this.rootView = rootView;
    this.layoutContent = this.rootView;
    this.resendButton = resendButton;
    this.tvResend = this.resendButton;
    this.signInButton = signInButton;
    this.btnConfirm = this.signInButton;
    this.codePinField = codePinField;
    this.editEmailCode = this.codePinField;
    this.loadingProgress = loadingProgress;
    this.loginLoadingProgress = this.loadingProgress;
    this.toolbarLayout = toolbarLayout;
    this.toolbar = toolbar;
    this.errorTips = errorTips;
    this.tvCodeErrorTips = this.errorTips;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static VerifyEmailCodeBinding bind(@NonNull final View rootView) {
    int id;
    missingId: {
      id = R.id.btn_resend;
      final AppCompatTextView resendButton = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (resendButton == null) {
        break missingId;
      }

      // The view under btn_sign_in is stored as both signInButton and btnConfirm.
      id = R.id.btn_sign_in;
      final ConstraintLayout signInButton = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (signInButton == null) {
        break missingId;
      }

      id = R.id.edit_email_code;
      final SquarePinField codePinField = (SquarePinField) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (codePinField == null) {
        break missingId;
      }

      id = R.id.login_loading_progress;
      final ProgressBar loadingProgress = (ProgressBar) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (loadingProgress == null) {
        break missingId;
      }

      // Cast between lookups without changing id; a root that is not a CoordinatorLayout throws
      // ClassCastException before the remaining lookups run.
      final CoordinatorLayout toolbarLayout = (CoordinatorLayout) rootView;

      id = R.id.toolbar;
      final Toolbar toolbar = (Toolbar) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // This lookup and the verify_code_des and verify_code_title lookups only check presence;
      // none of these views is kept in a field.
      id = com.appsflyer.R.id.topPanel;
      final AppBarLayout topPanel = (AppBarLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (topPanel == null) {
        break missingId;
      }

      id = R.id.tv_code_error_tips;
      final AppCompatTextView errorTips = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (errorTips == null) {
        break missingId;
      }

      id = R.id.verify_code_des;
      final TextView verifyCodeDes = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (verifyCodeDes == null) {
        break missingId;
      }

      id = R.id.verify_code_title;
      final TextView verifyCodeTitle = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (verifyCodeTitle == null) {
        break missingId;
      }

      // toolbarLayout goes in as both the root argument and the toolbarLayout argument.
      return new VerifyEmailCodeBinding(toolbarLayout, resendButton, signInButton,
          codePinField, loadingProgress, toolbarLayout, toolbar, errorTips);
    }
    // If only verify_code_title is absent, every earlier lookup succeeds and id holds its id when
    // the block is left, so the message names that view.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
