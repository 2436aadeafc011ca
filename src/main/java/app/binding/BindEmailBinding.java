/*
 * Gives the email binding screen typed access to its views: description text, send-code button,
 * clear icon, email input and its container, loading progress and send status. bind works on an
 * already inflated root. It looks up each required child by id in a fixed order and returns the
 * binding, or throws an exception naming the first id it could not find. The loading progress view
 * is stored in one field and can be read directly or through getEmailLoadingProgress, which
 * returns that same reference.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;
import com.belvenix.app.ui.settings.email.view.AutoCompleteEditText;

import dmw.mangacat.app.R;

import androidx.viewbinding.ViewBinding;

public final class BindEmailBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView bindEmailDes;

  @NonNull
  public final ConstraintLayout btnSendCode;

  @NonNull
  public final ImageView clearText;

  @NonNull
  public final AutoCompleteEditText editEmail;

  @NonNull
  public final ConstraintLayout editEmailContainer;

  @NonNull
  public final ProgressBar loadingProgress;

  @NonNull
  public final TextView sendStatus;

  /** The loading progress view (the layout's email_loading_progress) under the name the pages use. */
  @NonNull
  public ProgressBar getEmailLoadingProgress() {
    return loadingProgress;
  }

  /**
   * Stores the views exactly as given, without checking them; bind is the path that ensures every
   * view was actually found.
   */
  public BindEmailBinding(@NonNull ConstraintLayout rootView, @NonNull TextView bindEmailDes,
      @NonNull ConstraintLayout btnSendCode,
      @NonNull ImageView clearText, @NonNull AutoCompleteEditText editEmail,
      @NonNull ConstraintLayout editEmailContainer, @NonNull ProgressBar loadingProgress,
      @NonNull TextView sendStatus) {
    this.rootView = rootView;
    this.bindEmailDes = bindEmailDes;
    this.btnSendCode = btnSendCode;
    this.clearText = clearText;
    this.editEmail = editEmail;
    this.editEmailContainer = editEmailContainer;
    this.loadingProgress = loadingProgress;
    this.sendStatus = sendStatus;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BindEmailBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every lookup. A break therefore carries the id of the view that was not
    // found out to the error code below the block; the bind_email_title lookup counts in this as
    // much as the others.
    missingId: {
      id = R.id.bind_email_des;
      TextView bindEmailDes = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (bindEmailDes == null) {
        break missingId;
      }

      id = R.id.bind_email_title;
      TextView bindEmailTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (bindEmailTitle == null) {
        break missingId;
      }

      id = R.id.btn_send_code;
      ConstraintLayout btnSendCode = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (btnSendCode == null) {
        break missingId;
      }

      // The clear_text id constant comes from a library's R class, not from the app's own.
      id = com.appsflyer.R.id.clear_text;
      ImageView clearText = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (clearText == null) {
        break missingId;
      }

      id = R.id.edit_email;
      AutoCompleteEditText editEmail = (AutoCompleteEditText) ViewBindings.findChildViewById(rootView, id);
      if (editEmail == null) {
        break missingId;
      }

      id = R.id.edit_email_container;
      ConstraintLayout editEmailContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (editEmailContainer == null) {
        break missingId;
      }

      id = R.id.email_loading_progress;
      ProgressBar loadingProgress = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (loadingProgress == null) {
        break missingId;
      }

      id = R.id.send_status;
      TextView sendStatus = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (sendStatus == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout; otherwise this cast throws ClassCastException
      // before any binding is returned.
      return new BindEmailBinding((ConstraintLayout) rootView, bindEmailDes,
          btnSendCode, clearText, editEmail, editEmailContainer, loadingProgress, sendStatus);
    }
    // Reached only by a break. For example, if every view up to edit_email_container was found but
    // email_loading_progress is absent, id still holds R.id.email_loading_progress, and its
    // resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
