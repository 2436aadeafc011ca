/*
 * Caches the child views of one bookshelf entry layout: five action icons, a cover image and five
 * text views. bind walks the ids in a fixed order, stops at the first one not found under the root
 * and throws with its resource name. When all are present, it builds the binding around the root.
 * Every field is final and set once, so a binding belongs to a single inflated item.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;
import com.google.android.material.imageview.ShapeableImageView;

import dmw.mangacat.app.R;

import elritix.io.component.widget.IconTextView;

public final class BookshelfItemBinding implements androidx.viewbinding.ViewBinding {
  /**
   * The inflated item itself, returned by getRoot; every other field is a view beneath it.
   */
  public final ConstraintLayout rootView;

  public final IconTextView actionBookCatelog;

  public final IconTextView actionBookDelete;

  public final IconTextView actionBookDetail;

  public final IconTextView actionBookMoveOut;

  public final IconTextView actionBookMoveTo;

  public final TextView bookClass;

  public final ShapeableImageView bookCover;

  public final TextView bookLatestReading;

  public final TextView bookSerialStatus;

  public final TextView bookTitle;

  public final TextView readNow;

  /**
   * Parameters follow the field order. Several share a type, so swapping two IconTextView or
   * TextView arguments still compiles and silently wires the wrong view.
   */
  public BookshelfItemBinding(ConstraintLayout rootView, IconTextView actionBookCatelog,
      IconTextView actionBookDelete, IconTextView actionBookDetail, IconTextView actionBookMoveOut,
      IconTextView actionBookMoveTo, TextView bookClass, ShapeableImageView bookCover,
      TextView bookLatestReading, TextView bookSerialStatus, TextView bookTitle, TextView readNow) {
    this.rootView = rootView;
    this.actionBookCatelog = actionBookCatelog;
    this.actionBookDelete = actionBookDelete;
    this.actionBookDetail = actionBookDetail;
    this.actionBookMoveOut = actionBookMoveOut;
    this.actionBookMoveTo = actionBookMoveTo;
    this.bookClass = bookClass;
    this.bookCover = bookCover;
    this.bookLatestReading = bookLatestReading;
    this.bookSerialStatus = bookSerialStatus;
    this.bookTitle = bookTitle;
    this.readNow = readNow;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * Precondition: rootView must be a ConstraintLayout that holds all eleven ids below. A view
   * found under an id but of another type fails its cast with ClassCastException, not with the
   * missing-view exception.
   */
  @NonNull
  public static BookshelfItemBinding bind(@NonNull View rootView) {
    // Every required child is looked up in turn; the first missing one ends in the exception below.
    int id;
    missingId: {
      id = R.id.action_book_catelog;
      // The search covers the views beneath rootView; the id of rootView itself is not matched.
      IconTextView actionBookCatelog = (IconTextView) ViewBindings.findChildViewById(rootView, id);
      if (actionBookCatelog == null) {
        break missingId;
      }

      id = R.id.action_book_delete;
      IconTextView actionBookDelete = (IconTextView) ViewBindings.findChildViewById(rootView, id);
      if (actionBookDelete == null) {
        break missingId;
      }

      id = R.id.action_book_detail;
      IconTextView actionBookDetail = (IconTextView) ViewBindings.findChildViewById(rootView, id);
      if (actionBookDetail == null) {
        break missingId;
      }

      id = R.id.action_book_move_out;
      IconTextView actionBookMoveOut = (IconTextView) ViewBindings.findChildViewById(rootView, id);
      if (actionBookMoveOut == null) {
        break missingId;
      }

      id = R.id.action_book_move_to;
      IconTextView actionBookMoveTo = (IconTextView) ViewBindings.findChildViewById(rootView, id);
      if (actionBookMoveTo == null) {
        break missingId;
      }

      id = R.id.book_class;
      TextView bookClass = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (bookClass == null) {
        break missingId;
      }

      id = R.id.book_cover;
      ShapeableImageView bookCover = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (bookCover == null) {
        break missingId;
      }

      id = R.id.book_latest_reading;
      TextView bookLatestReading = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (bookLatestReading == null) {
        break missingId;
      }

      id = R.id.book_serial_status;
      TextView bookSerialStatus = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (bookSerialStatus == null) {
        break missingId;
      }

      id = R.id.book_title;
      TextView bookTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (bookTitle == null) {
        break missingId;
      }

      id = R.id.read_now;
      TextView readNow = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (readNow == null) {
        break missingId;
      }

      // Reached only when no break fired, so every argument is non-null. The order of the
      // arguments must match the constructor.
      return new BookshelfItemBinding((ConstraintLayout) rootView, actionBookCatelog,
          actionBookDelete, actionBookDetail, actionBookMoveOut, actionBookMoveTo, bookClass,
          bookCover, bookLatestReading, bookSerialStatus, bookTitle, readNow);
    }
    // id still holds the value set just before the failing lookup. For example, if book_cover is
    // the first missing view, every earlier id was found and the message ends with id/book_cover.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
