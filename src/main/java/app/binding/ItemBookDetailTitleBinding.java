/*
 * Binds a list item with a ConstraintLayout root and one title TextView, which bind requires
 * before it casts the root.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import dmw.mangacat.app.R;
import androidx.viewbinding.ViewBinding;

public final class ItemBookDetailTitleBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView itemTitle;

  public ItemBookDetailTitleBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final TextView itemTitle) {
    this.rootView = rootView;
    this.itemTitle = itemTitle;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBookDetailTitleBinding bind(@NonNull final View rootView) {
    // With a single view there is no labelled block; the id constant is used directly in both the
    // lookup and the error message.
    final TextView itemTitle = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.item_book_detail_title);
    if (itemTitle == null) {
      final String missingId = rootView.getResources().getResourceName(R.id.item_book_detail_title);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // A root of another type throws ClassCastException here, after the title was found.
    return new ItemBookDetailTitleBinding((ConstraintLayout) rootView, itemTitle);
  }
}
