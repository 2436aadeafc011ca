/*
 * Binds an inflated layout to typed fields. bind looks up each required child by id and throws
 * with the missing id's resource name on the first failure; otherwise it builds a binding whose
 * getRoot returns the cast root.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;
import com.belvenix.app.ui.bookdetail.FolderTextView;

import dmw.mangacat.app.R;
import androidx.viewbinding.ViewBinding;

public final class BookDetailDescBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout a;

  @NonNull
  public final FolderTextView b;

  @NonNull
  public final ImageView c;

  public BookDetailDescBinding(@NonNull ConstraintLayout rootView,
      @NonNull FolderTextView bookDetailDesc, @NonNull ImageView bookDetailDescArrow) {
    this.a = rootView;
    this.b = bookDetailDesc;
    this.c = bookDetailDescArrow;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return a;
  }

  @NonNull
  public static BookDetailDescBinding bind(@NonNull View view) {
    int id;
    // Each lookup first writes its id into id, so a break out of this block leaves id naming the
    // first child that was not found. For example, if book_detail_desc is found but
    // book_detail_desc_arrow is not, the exception names the arrow.
    missingId: {
      id = R.id.book_detail_desc;
      FolderTextView bookDetailDesc = ViewBindings.findChildViewById(view, id);
      if (bookDetailDesc == null) {
        break missingId;
      }

      id = R.id.book_detail_desc_arrow;
      ImageView bookDetailDescArrow = ViewBindings.findChildViewById(view, id);
      if (bookDetailDescArrow == null) {
        break missingId;
      }

      // The ctl and title children must be present for bind to succeed, but neither is passed to
      // the constructor, so the binding exposes only the root, the text and the arrow.
      id = R.id.book_detail_desc_ctl;
      ConstraintLayout bookDetailDescCtl = ViewBindings.findChildViewById(view, id);
      if (bookDetailDescCtl == null) {
        break missingId;
      }

      id = R.id.book_detail_desc_title;
      TextView bookDetailDescTitle = ViewBindings.findChildViewById(view, id);
      if (bookDetailDescTitle == null) {
        break missingId;
      }

      // Casting view assumes the layout root is a ConstraintLayout; any other root type fails here
      // with a ClassCastException.
      return new BookDetailDescBinding((ConstraintLayout) view, bookDetailDesc,
          bookDetailDescArrow);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
