/*
 * Binds a book card. bind requires five children of a CardView root and throws with the resource
 * name of the first one it cannot find. The constructor stores four of them and gives each a
 * second field pointing at the same object, so bookCover and cover, bookName and nameText,
 * btnAddLibrary and addLibraryButton, and tvTitle and titleText never differ. getRoot returns the
 * CardView root.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import androidx.viewbinding.ViewBindings;

import dmw.mangacat.app.R;

import androidx.viewbinding.ViewBinding;

/**
 * Binds a book card whose root is a CardView holding the cover, name, add button and title.
 */
public final class UserActionBookItemBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final AppCompatImageView bookCover;
  /** The same view as bookCover, under the name the screen code uses. */
  public final AppCompatImageView cover;

  @NonNull
  public final AppCompatTextView bookName;
  /** The same view as bookName, under the name the screen code uses. */
  public final AppCompatTextView nameText;

  @NonNull
  public final AppCompatTextView btnAddLibrary;
  /** The same view as btnAddLibrary, under the name the screen code uses. */
  public final AppCompatTextView addLibraryButton;

  @NonNull
  public final AppCompatTextView tvTitle;
  /** The same view as tvTitle, under the name the screen code uses. */
  public final AppCompatTextView titleText;

  /**
   * Each alias below reads the field assigned on the line before it, so each pair of assignments
   * must stay in this order.
   */
  public UserActionBookItemBinding(@NonNull CardView rootView, @NonNull AppCompatImageView bookCover,
      @NonNull AppCompatTextView bookName, @NonNull AppCompatTextView btnAddLibrary,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.bookCover = bookCover;
    this.cover = this.bookCover;
    this.bookName = bookName;
    this.nameText = this.bookName;
    this.btnAddLibrary = btnAddLibrary;
    this.addLibraryButton = this.btnAddLibrary;
    this.tvTitle = tvTitle;
    this.titleText = this.tvTitle;
  }

  @Override
  @NonNull
  public final View getRoot() {
    // Returns the CardView that bind cast from its argument.
    return rootView;
  }

  @NonNull
  public static UserActionBookItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.book_cover;
      // The cover must be an AppCompatImageView; any other image view type under this id fails the
      // cast.
      AppCompatImageView bookCover = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (bookCover == null) {
        break missingId;
      }

      id = R.id.book_name;
      AppCompatTextView bookName = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (bookName == null) {
        break missingId;
      }

      id = R.id.btn_add_library;
      // The add button is typed as AppCompatTextView, like the name and title, so all three casts
      // fail the same way if the layout uses another view class.
      AppCompatTextView btnAddLibrary = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (btnAddLibrary == null) {
        break missingId;
      }

      // A nested cardView id is also required; it is a separate view from the root and is not
      // kept.
      id = R.id.cardView;
      CardView cardView = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.tv_title;
      // The title is checked last, so it is reported only when the four earlier views are all
      // present.
      AppCompatTextView tvTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast to CardView; the nested cardView found above is not the one passed in.
      return new UserActionBookItemBinding((CardView) rootView, bookCover, bookName, btnAddLibrary, tvTitle);
    }
    // On failure id holds the first missing view in the order cover, name, button, cardView,
    // title.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
