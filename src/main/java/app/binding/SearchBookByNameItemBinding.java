/*
 * Binds a search result row. bind requires a cover image and a name text under a ConstraintLayout
 * root and breaks out of a labeled block at the first missing one. When the block is left this
 * way, id holds the failed lookup's id, and that id's resource name goes into the
 * NullPointerException.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;

import dmw.mangacat.app.R;

import androidx.viewbinding.ViewBinding;

/**
 * Exposes only the book name; the cover view is required by bind but not kept.
 */
public final class SearchBookByNameItemBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final TextView bookName;

  public SearchBookByNameItemBinding(ConstraintLayout rootView, TextView bookName) {
    this.rootView = rootView;
    this.bookName = bookName;
  }

  @Override
  public final View getRoot() {
    // Returned as View, though the field is a ConstraintLayout.
    return rootView;
  }

  @NonNull
  public static SearchBookByNameItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Checked only for presence, so a layout without the cover still fails to bind.
      id = R.id.search_item_book_cover;
      AppCompatImageView searchItemBookCover = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (searchItemBookCover == null) {
        break missingId;
      }

      id = R.id.search_item_book_name;
      // Reached only after the cover was found, so a row lacking both views reports the cover id.
      TextView bookName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (bookName == null) {
        break missingId;
      }

      // Casting the root assumes a ConstraintLayout; any other type throws ClassCastException.
      return new SearchBookByNameItemBinding((ConstraintLayout) rootView, bookName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
