/*
 * Binds the email-entry screen's view tree to typed fields. bind searches below the inflated root
 * for each required child by id, casts it to its expected widget type and hands the results to the
 * constructor, which only stores them. The search stops at the first absent id and throws, so bind
 * returns a binding only when every required view was found. Callers read the public final fields,
 * and getRoot returns the CoordinatorLayout that was passed in as the root.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.belvenix.app.ui.settings.email.view.AutoCompleteEditText;

import dmw.mangacat.app.R;
import androidx.viewbinding.ViewBinding;

public final class BindEmailInputBinding implements ViewBinding {
  /**
   * Root of the bound tree; bind passes this same object again as contentLayout.
   */
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final ConstraintLayout btnContinue;

  @NonNull
  public final ImageView clearText;

  @NonNull
  public final AutoCompleteEditText editEmail;

  @NonNull
  public final ConstraintLayout editEmailContainer;

  @NonNull
  public final ProgressBar loadingProgress;

  /**
   * Same object as rootView, because bind casts the root itself rather than searching for it.
   */
  @NonNull
  public final CoordinatorLayout contentLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppCompatTextView tipsText;

  public BindEmailInputBinding(@NonNull final CoordinatorLayout rootView,
      @NonNull final ConstraintLayout btnContinue, @NonNull final ImageView clearText,
      @NonNull final AutoCompleteEditText editEmail,
      @NonNull final ConstraintLayout editEmailContainer,
      @NonNull final ProgressBar loadingProgress, @NonNull final CoordinatorLayout contentLayout,
      @NonNull final Toolbar toolbar, @NonNull final AppCompatTextView tipsText) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.clearText = clearText;
    this.editEmail = editEmail;
    this.editEmailContainer = editEmailContainer;
    this.loadingProgress = loadingProgress;
    this.contentLayout = contentLayout;
    this.toolbar = toolbar;
    this.tipsText = tipsText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static BindEmailInputBinding bind(@NonNull final View rootView) {
    // Holds the id currently being looked up; after a break it still names the view that was not
    // found, and the error message below reports it.
    int id;
    // Each failed lookup breaks out of this labelled block and skips the return, so control
    // reaches the throw with id set. For example, if btn_continue is found but clear_text is not,
    // id holds the clear_text id and the message ends with that view's resource name.
    missingId: {
      id = R.id.btn_continue;
      final ConstraintLayout btnContinue = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = com.appsflyer.R.id.clear_text;
      final ImageView clearText = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (clearText == null) {
        break missingId;
      }

      id = R.id.edit_email;
      final AutoCompleteEditText editEmail = (AutoCompleteEditText) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (editEmail == null) {
        break missingId;
      }

      id = R.id.edit_email_container;
      final ConstraintLayout editEmailContainer = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (editEmailContainer == null) {
        break missingId;
      }

      id = R.id.login_loading_progress;
      final ProgressBar loadingProgress = (ProgressBar) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (loadingProgress == null) {
        break missingId;
      }

      // The title must be present for bind to succeed, but no field keeps a reference to it.
      id = R.id.login_title;
      final TextView loginTitle = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (loginTitle == null) {
        break missingId;
      }

      // The root is cast rather than looked up, because findChildViewById searches only beneath
      // rootView; a root of another type throws ClassCastException here.
      final CoordinatorLayout contentLayout = (CoordinatorLayout) rootView;

      id = R.id.toolbar;
      final Toolbar toolbar = (Toolbar) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Like the title, this app bar is checked for presence only.
      id = com.appsflyer.R.id.topPanel;
      final AppBarLayout topPanel = (AppBarLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (topPanel == null) {
        break missingId;
      }

      id = R.id.tv_email_not_bind_tips;
      final AppCompatTextView tipsText = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tipsText == null) {
        break missingId;
      }

      return new BindEmailInputBinding(contentLayout, btnContinue, clearText, editEmail,
          editEmailContainer, loadingProgress, contentLayout, toolbar, tipsText);
    }
    // getResourceName returns the id in package:type/entry form and throws
    // Resources.NotFoundException if these resources do not know the id.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
