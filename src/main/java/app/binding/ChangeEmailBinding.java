/*
 * Binds the email change form. bind resolves each child ID in turn, recording it in id before the
 * lookup, and leaves the labeled block at the first null so that the exception below reports that
 * ID. When all of them resolve, it casts the root and passes nine views to the constructor, which
 * stores them unchanged, and getRoot returns the stored root. The lookups run in alphabetical
 * order of ID name, and that order decides which view is named when several are missing.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;
import com.belvenix.app.ui.settings.email.view.AutoCompleteEditText;

import dmw.mangacat.app.R;

import androidx.viewbinding.ViewBinding;

/**
 * Holds the views of the email binding form. Some looked-up views are checked for presence but are
 * not kept as fields.
 */
public final class ChangeEmailBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout btnSendCode;

  @NonNull
  public final AppCompatEditText editCurrentEmail;

  @NonNull
  public final LinearLayout editCurrentEmailContainer;

  @NonNull
  public final AutoCompleteEditText editNewEmail;

  @NonNull
  public final ConstraintLayout editNewEmailContainer;

  @NonNull
  public final ProgressBar emailLoadingProgress;

  @NonNull
  public final TextView emailSuffix;

  @NonNull
  public final TextView sendStatus;

  public ChangeEmailBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout btnSendCode,
      @NonNull AppCompatEditText editCurrentEmail, @NonNull LinearLayout editCurrentEmailContainer,
      @NonNull AutoCompleteEditText editNewEmail, @NonNull ConstraintLayout editNewEmailContainer,
      @NonNull ProgressBar emailLoadingProgress, @NonNull TextView emailSuffix,
      @NonNull TextView sendStatus) {
    this.rootView = rootView;
    this.btnSendCode = btnSendCode;
    this.editCurrentEmail = editCurrentEmail;
    this.editCurrentEmailContainer = editCurrentEmailContainer;
    this.editNewEmail = editNewEmail;
    this.editNewEmailContainer = editNewEmailContainer;
    this.emailLoadingProgress = emailLoadingProgress;
    this.emailSuffix = emailSuffix;
    this.sendStatus = sendStatus;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /**
   * Builds the binding from the inflated form. Every one of the twelve IDs must resolve, including
   * the four title and description texts that are not stored. A missing one throws with its
   * resource name. rootView must be a ConstraintLayout.
   */
  @NonNull
  public static ChangeEmailBinding bind(@NonNull View rootView) {
    // Last attempted ID, read only when a lookup returns null.
    int id;
    // break missingId jumps past the return to the throw, and the block ends in a return, so a
    // break is the only way to reach the code after it.
    missingId: {
      // This and the bind_email_title check only enforce that the view exists; neither result is
      // passed to the constructor.
      id = R.id.bind_email_des;
      // findChildViewById searches only the descendants of rootView, never rootView itself, so
      // null means the ID is absent below it.
      TextView bindEmailDes = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (bindEmailDes == null) {
        break missingId;
      }

      id = R.id.bind_email_title;
      TextView bindEmailTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (bindEmailTitle == null) {
        break missingId;
      }

      // The send-code control is a ConstraintLayout, not a button, so the layout must keep that
      // type for the cast.
      id = R.id.btn_send_code;
      ConstraintLayout btnSendCode = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (btnSendCode == null) {
        break missingId;
      }

      // Required for presence only.
      id = R.id.current_email_title;
      TextView currentEmailTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (currentEmailTitle == null) {
        break missingId;
      }

      // edit_current_email must be an AppCompatEditText, and a plain EditText under this ID fails
      // the cast with ClassCastException.
      id = R.id.edit_current_email;
      AppCompatEditText editCurrentEmail = (AppCompatEditText) ViewBindings.findChildViewById(rootView, id);
      if (editCurrentEmail == null) {
        break missingId;
      }

      // The current email's container is a LinearLayout while the new email's container is a
      // ConstraintLayout, so swapping their types in the layout breaks these casts.
      id = R.id.edit_current_email_container;
      LinearLayout editCurrentEmailContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (editCurrentEmailContainer == null) {
        break missingId;
      }

      // Must be the custom AutoCompleteEditText type in the layout, or the cast throws
      // ClassCastException rather than the missing-view error.
      id = R.id.edit_new_email;
      AutoCompleteEditText editNewEmail = (AutoCompleteEditText) ViewBindings.findChildViewById(rootView, id);
      if (editNewEmail == null) {
        break missingId;
      }

      id = R.id.edit_new_email_container;
      ConstraintLayout editNewEmailContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (editNewEmailContainer == null) {
        break missingId;
      }

      // Example: if only email_loading_progress is missing, the eight earlier lookups pass, id
      // holds email_loading_progress at the break, and the message names that resource;
      // email_suffix, new_email_title and send_status are never looked up.
      id = R.id.email_loading_progress;
      ProgressBar emailLoadingProgress = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (emailLoadingProgress == null) {
        break missingId;
      }

      id = R.id.email_suffix;
      TextView emailSuffix = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (emailSuffix == null) {
        break missingId;
      }

      // Required for presence only.
      id = R.id.new_email_title;
      TextView newEmailTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (newEmailTitle == null) {
        break missingId;
      }

      id = R.id.send_status;
      TextView sendStatus = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (sendStatus == null) {
        break missingId;
      }

      // The root is cast only after every lookup, so a missing child is reported before a root of
      // the wrong type can throw ClassCastException.
      return new ChangeEmailBinding((ConstraintLayout) rootView, btnSendCode, editCurrentEmail,
          editCurrentEmailContainer, editNewEmail, editNewEmailContainer, emailLoadingProgress,
          emailSuffix, sendStatus);
    }
    // Names the first missing view by its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    // The local missingId has the same name as the label, which compiles because Java keeps labels
    // and variables in separate namespaces.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
