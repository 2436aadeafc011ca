/*
 * Binds the verification code screen. bind requires six children under a ConstraintLayout root,
 * throws naming the first missing one, and passes five of them with the root to the constructor.
 * Each kept child other than the root is stored under a single-letter field and a descriptive
 * alias for the same object.
 */
package app.binding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;
import com.belvenix.app.ui.settings.email.view.SquarePinField;

import dmw.mangacat.app.R;
import androidx.viewbinding.ViewBinding;

public final class VerifyCodeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout a;
  /** The same view as b, under the name the item code uses. */
  public final ConstraintLayout btnContinue;

  @NonNull
  public final ConstraintLayout b;

  @NonNull
  public final AppCompatTextView c;
  /** The same view as c, under the name the item code uses. */
  public final AppCompatTextView btnResend;

  @NonNull
  public final ProgressBar d;
  /** The same view as d, under the name the item code uses. */
  public final ProgressBar continueLoadingProgress;

  @NonNull
  public final SquarePinField e;
  /** The same view as e, under the name the item code uses. */
  public final SquarePinField editEmailCode;

  @NonNull
  public final TextView f;
  /** The same view as f, under the name the item code uses. */
  public final TextView verifyCodeDes;

  public VerifyCodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout btnContinue, @NonNull AppCompatTextView btnResend,
      @NonNull ProgressBar continueLoadingProgress, @NonNull SquarePinField editEmailCode,
      @NonNull TextView verifyCodeDes) {
    // Unlike the other aliases, btnContinue is set from the parameter rather than from b.
    // btnContinue and b still hold the same button, since b is assigned that same parameter on the
    // next line.
    this.a = rootView;
    this.btnContinue = btnContinue;
    this.b = btnContinue;
    this.c = btnResend;
    this.btnResend = this.c;
    this.d = continueLoadingProgress;
    this.continueLoadingProgress = this.d;
    this.e = editEmailCode;
    this.editEmailCode = this.e;
    this.f = verifyCodeDes;
    this.verifyCodeDes = this.f;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return a;
  }

  @NonNull
  public static VerifyCodeBinding bind(@NonNull View view) {
    int id;
    // Storing each id before its lookup lets the break carry the id of the first absent child to
    // the exception after the block. For example, without continue_loading_progress the message
    // names that id, and edit_email_code is never searched.
    missingId: {
      id = R.id.btn_continue;
      ConstraintLayout btnContinue = ViewBindings.findChildViewById(view, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.btn_resend;
      AppCompatTextView btnResend = ViewBindings.findChildViewById(view, id);
      if (btnResend == null) {
        break missingId;
      }

      id = R.id.continue_loading_progress;
      ProgressBar continueLoadingProgress = ViewBindings.findChildViewById(view, id);
      if (continueLoadingProgress == null) {
        break missingId;
      }

      id = R.id.edit_email_code;
      SquarePinField editEmailCode = ViewBindings.findChildViewById(view, id);
      if (editEmailCode == null) {
        break missingId;
      }

      id = R.id.verify_code_des;
      TextView verifyCodeDes = ViewBindings.findChildViewById(view, id);
      if (verifyCodeDes == null) {
        break missingId;
      }

      // The title must be present for bind to succeed but is dropped afterwards, so no field
      // reaches it.
      id = R.id.verify_code_title;
      TextView verifyCodeTitle = ViewBindings.findChildViewById(view, id);
      if (verifyCodeTitle == null) {
        break missingId;
      }

      // The root cast assumes a ConstraintLayout; any other root type throws ClassCastException
      // after every lookup has passed.
      return new VerifyCodeBinding((ConstraintLayout) view, btnContinue, btnResend,
          continueLoadingProgress, editEmailCode, verifyCodeDes);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
