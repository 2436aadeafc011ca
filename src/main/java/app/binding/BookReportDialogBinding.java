/*
 * Holds typed views of a report dialog laid out in a NestedScrollView: a send control, a close
 * icon, the group of report-type radio buttons and two text views. bind() checks eleven child ids
 * in a fixed order and stops at the first absent one, throwing with its resource name. If all are
 * present, it builds the binding from the root and five of them. The title and the five individual
 * radio buttons must exist for bind to succeed, yet callers reach the choices only through the
 * RadioGroup field.
 */
package app.binding;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;

import androidx.viewbinding.ViewBindings;

import dmw.mangacat.app.R;

import androidx.viewbinding.ViewBinding;

public final class BookReportDialogBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final TextView bookReportButton;

  @NonNull
  public final AppCompatImageView bookReportClose;

  @NonNull
  public final RadioGroup bookReportType;

  @NonNull
  public final AppCompatTextView reportDiaOtherEmail;

  @NonNull
  public final AppCompatTextView reportDiaOtherIssues;

  /**
   * Stores each argument unchanged with no checks, so a direct caller must pass non-null views as
   * the annotations ask.
   */
  public BookReportDialogBinding(@NonNull NestedScrollView rootView,
      @NonNull TextView bookReportButton, @NonNull AppCompatImageView bookReportClose,
      @NonNull RadioGroup bookReportType, @NonNull AppCompatTextView reportDiaOtherEmail,
      @NonNull AppCompatTextView reportDiaOtherIssues) {
    this.rootView = rootView;
    this.bookReportButton = bookReportButton;
    this.bookReportClose = bookReportClose;
    this.bookReportType = bookReportType;
    this.reportDiaOtherEmail = reportDiaOtherEmail;
    this.reportDiaOtherIssues = reportDiaOtherIssues;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static BookReportDialogBinding bind(@NonNull View rootView) {
    // Updated before every lookup so the throw after the block reports the id that was being
    // searched when the chain stopped.
    int id;
    missingId: {
      id = R.id.book_report_button;
      TextView bookReportButton = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (bookReportButton == null) {
        break missingId;
      }

      id = R.id.book_report_close;
      AppCompatImageView bookReportClose = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (bookReportClose == null) {
        break missingId;
      }

      // Required but dropped after the check: a layout without this title fails bind with its name
      // in the message.
      id = R.id.book_report_title;
      AppCompatTextView bookReportTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (bookReportTitle == null) {
        break missingId;
      }

      id = R.id.book_report_type;
      RadioGroup bookReportType = (RadioGroup) ViewBindings.findChildViewById(rootView, id);
      if (bookReportType == null) {
        break missingId;
      }

      // The five radio buttons are looked up only to prove they exist. If, say, book_report_type3
      // is missing, bind throws after type1 and type2 pass and before type4 is tried.
      id = R.id.book_report_type1;
      RadioButton bookReportType1 = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (bookReportType1 == null) {
        break missingId;
      }

      id = R.id.book_report_type2;
      RadioButton bookReportType2 = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (bookReportType2 == null) {
        break missingId;
      }

      id = R.id.book_report_type3;
      RadioButton bookReportType3 = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (bookReportType3 == null) {
        break missingId;
      }

      id = R.id.book_report_type4;
      RadioButton bookReportType4 = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (bookReportType4 == null) {
        break missingId;
      }

      id = R.id.book_report_type5;
      RadioButton bookReportType5 = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (bookReportType5 == null) {
        break missingId;
      }

      id = R.id.report_dia_other_email;
      AppCompatTextView reportDiaOtherEmail = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (reportDiaOtherEmail == null) {
        break missingId;
      }

      id = R.id.report_dia_other_issues;
      AppCompatTextView reportDiaOtherIssues = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (reportDiaOtherIssues == null) {
        break missingId;
      }

      // The root cast throws ClassCastException, not the missing-view exception, if the root is
      // some other view type.
      return new BookReportDialogBinding((NestedScrollView) rootView, bookReportButton,
          bookReportClose, bookReportType, reportDiaOtherEmail, reportDiaOtherIssues);
    }
    // Only reachable by break; getResourceName turns the numeric id into its full resource name
    // for the message.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
