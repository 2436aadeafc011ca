/*
 * Wraps an inflated report-content layout whose root is a NestedScrollView, holding typed
 * references to the close icon, the item container and the content layout. The static bind() looks
 * up each required child by id in a fixed order. It either returns a filled binding or throws
 * naming the first id it could not find. The constructor only stores what bind() found, and each
 * stored view is also exposed under a second field that holds the very same reference, so either
 * name reaches one view.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import androidx.viewbinding.ViewBindings;

import dmw.mangacat.app.R;

import androidx.viewbinding.ViewBinding;

public final class BookReportContentBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView rootView;
  /** The same view as rootView, under the name the screen code uses. */
  public final NestedScrollView scrollView;

  @NonNull
  public final AppCompatImageView bookReportClose;
  /** The same view as bookReportClose, under the name the screen code uses. */
  public final AppCompatImageView closeButton;

  @NonNull
  public final LinearLayoutCompat dynamicItem;
  /** The same view as dynamicItem, under the name the screen code uses. */
  public final LinearLayoutCompat dynamicItems;

  @NonNull
  public final ConstraintLayout reportContent;
  /** The same view as reportContent, under the name the screen code uses. */
  public final ConstraintLayout contentLayout;

  /**
   * Each alias is assigned from the field set just before it, so the two names in every pair hold
   * one identical reference rather than separate views.
   */
  public BookReportContentBinding(@NonNull NestedScrollView rootView,
      @NonNull AppCompatImageView bookReportClose, @NonNull LinearLayoutCompat dynamicItem,
      @NonNull ConstraintLayout reportContent) {
    this.rootView = rootView;
    this.scrollView = this.rootView;
    this.bookReportClose = bookReportClose;
    this.closeButton = this.bookReportClose;
    this.dynamicItem = dynamicItem;
    this.dynamicItems = this.dynamicItem;
    this.reportContent = reportContent;
    this.contentLayout = this.reportContent;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static BookReportContentBinding bind(@NonNull View rootView) {
    // id is overwritten before every lookup, so when one fails it still holds that view's id and
    // the throw after the block can report it.
    int id;
    // Each failed lookup breaks out of this labeled block to the single throw below; only a
    // complete set of views reaches the return.
    missingId: {
      id = R.id.book_report_close;
      AppCompatImageView bookReportClose = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (bookReportClose == null) {
        break missingId;
      }

      // The title must exist for bind to succeed, but it is not passed to the constructor, so no
      // field keeps it.
      id = R.id.book_report_title;
      AppCompatTextView bookReportTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (bookReportTitle == null) {
        break missingId;
      }

      id = R.id.dynamic_item;
      LinearLayoutCompat dynamicItem = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (dynamicItem == null) {
        break missingId;
      }

      id = R.id.report_content;
      ConstraintLayout reportContent = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (reportContent == null) {
        break missingId;
      }

      // Both text views are checked the same way: their absence aborts bind, but neither is
      // stored.
      id = R.id.report_content_desc;
      AppCompatTextView reportContentDesc = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (reportContentDesc == null) {
        break missingId;
      }

      id = R.id.report_content_title;
      AppCompatTextView reportContentTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (reportContentTitle == null) {
        break missingId;
      }

      // Casting rootView throws ClassCastException if the layout root is not a NestedScrollView; a
      // missing child never gets this far.
      return new BookReportContentBinding((NestedScrollView) rootView, bookReportClose,
          dynamicItem, reportContent);
    }
    // Reached only through break. For example, if book_report_title is absent, id holds that id
    // and the message ends with its resource name from getResourceName.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
