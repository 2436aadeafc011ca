/*
 * Binds an error report form: a close button, a text input with a count label, a submit button, a
 * checkbox and a screenshot image. bind checks eight ids in order and throws with the name of the
 * first missing one. When all exist, it returns a binding that holds six of them plus the root.
 * The input container and the title are required only as presence checks.
 */
package app.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;

import dmw.mangacat.app.R;

public final class ReportErrorBinding implements androidx.viewbinding.ViewBinding {
  public final ConstraintLayout rootView;

  public final ImageView reportClose;

  public final TextView reportErrorEditCount;

  /**
   * An AppCompatEditText, so a plain EditText under this id fails the cast in bind.
   */
  public final AppCompatEditText reportErrorEditInput;

  public final TextView submit;

  public final CheckBox webReportErrorCb;

  public final ImageView webReportScreenshot;

  public ReportErrorBinding(ConstraintLayout rootView, ImageView reportClose,
      TextView reportErrorEditCount, AppCompatEditText reportErrorEditInput, TextView submit,
      CheckBox webReportErrorCb, ImageView webReportScreenshot) {
    this.rootView = rootView;
    this.reportClose = reportClose;
    this.reportErrorEditCount = reportErrorEditCount;
    this.reportErrorEditInput = reportErrorEditInput;
    this.submit = submit;
    this.webReportErrorCb = webReportErrorCb;
    this.webReportScreenshot = webReportScreenshot;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ReportErrorBinding bind(@NonNull View rootView) {
    // Every required child is looked up in turn; the first missing one ends in the exception below.
    int id;
    missingId: {
      id = R.id.report_close;
      ImageView reportClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (reportClose == null) {
        break missingId;
      }

      id = R.id.report_error_edit_count;
      TextView reportErrorEditCount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (reportErrorEditCount == null) {
        break missingId;
      }

      id = R.id.report_error_edit_input;
      AppCompatEditText reportErrorEditInput = (AppCompatEditText) ViewBindings.findChildViewById(rootView, id);
      if (reportErrorEditInput == null) {
        break missingId;
      }

      id = R.id.report_input;
      // Required but not kept. A missing container fails bind even if every kept view is present.
      ConstraintLayout reportInput = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (reportInput == null) {
        break missingId;
      }

      id = R.id.submit;
      TextView submit = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (submit == null) {
        break missingId;
      }

      // This id comes from another package's R class. The title is checked but not stored.
      id = com.appsflyer.R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.web_report_error_cb;
      CheckBox webReportErrorCb = (CheckBox) ViewBindings.findChildViewById(rootView, id);
      if (webReportErrorCb == null) {
        break missingId;
      }

      id = R.id.web_report_screenshot;
      ImageView webReportScreenshot = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (webReportScreenshot == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, after all eight lookups. A different root
      // type ends in ClassCastException instead of the missing-view message.
      return new ReportErrorBinding((ConstraintLayout) rootView, reportClose, reportErrorEditCount,
          reportErrorEditInput, submit, webReportErrorCb, webReportScreenshot);
    }
    // For example, with everything up to submit present and the title absent, id equals the title
    // id and the message carries its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
