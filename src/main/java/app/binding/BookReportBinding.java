/*
 * Holds direct references to the views of a report dialog layout, so callers avoid repeated
 * lookups. bind takes an already inflated root and looks up each required child by id. It either
 * returns a binding that wraps the root and three of those children, or throws naming the first id
 * it could not find. The binding keeps no state beyond these final references, so it only fits the
 * view tree it was bound to.
 */
package app.binding;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;

import dmw.mangacat.app.R;

public final class BookReportBinding implements androidx.viewbinding.ViewBinding {
  public final ConstraintLayout rootView;

  public final AppCompatImageButton btnClose;

  public final AppCompatTextView btnReport;

  /**
   * Group that holds the report type choices. bind also requires five radio buttons by id, but
   * keeps only this group.
   */
  public final RadioGroup rgTypes;

  /**
   * Takes views that were already found and does no checking; bind is the path that ensures none
   * is null.
   */
  public BookReportBinding(ConstraintLayout rootView, AppCompatImageButton btnClose,
      AppCompatTextView btnReport, RadioGroup rgTypes) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnReport = btnReport;
    this.rgTypes = rgTypes;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BookReportBinding bind(@NonNull View rootView) {
    // Every required child is looked up in turn; the first missing one ends in the exception below.
    int id;
    missingId: {
      id = R.id.book_report_title;
      // Checked only for presence: if the title is absent, bind fails, yet the binding holds no
      // reference to it.
      AppCompatTextView bookReportTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (bookReportTitle == null) {
        break missingId;
      }

      id = R.id.btn_close;
      AppCompatImageButton btnClose = (AppCompatImageButton) ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_report;
      AppCompatTextView btnReport = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (btnReport == null) {
        break missingId;
      }

      // The five type buttons are found and checked the same way. No field keeps them, so reach
      // them through rgTypes.
      id = R.id.comment_report_type1;
      RadioButton commentReportType1 = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (commentReportType1 == null) {
        break missingId;
      }

      id = R.id.comment_report_type2;
      RadioButton commentReportType2 = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (commentReportType2 == null) {
        break missingId;
      }

      id = R.id.comment_report_type3;
      RadioButton commentReportType3 = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (commentReportType3 == null) {
        break missingId;
      }

      id = R.id.comment_report_type4;
      RadioButton commentReportType4 = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (commentReportType4 == null) {
        break missingId;
      }

      id = R.id.comment_report_type5;
      RadioButton commentReportType5 = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (commentReportType5 == null) {
        break missingId;
      }

      id = R.id.rg_types;
      RadioGroup rgTypes = (RadioGroup) ViewBindings.findChildViewById(rootView, id);
      if (rgTypes == null) {
        break missingId;
      }

      // The root is cast, so a root that is not a ConstraintLayout fails here with
      // ClassCastException, after all children were found.
      return new BookReportBinding((ConstraintLayout) rootView, btnClose, btnReport, rgTypes);
    }
    // Reached only through a break, so id holds the first missing id. For example, with the title
    // present and btn_close absent, the message names btn_close in package:id/btn_close form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
