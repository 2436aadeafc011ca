/*
 * Binds one genre item. bind finds a background view, an image and a title under a
 * ConstraintLayout root, and throws with the resource name of the first one absent. The
 * constructor stores all three, with aliases for the image and title.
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

public final class GenreItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout a;

  @NonNull
  public final View b;

  @NonNull
  public final AppCompatImageView c;
  /** The same view as c, under the name the item code uses. */
  public final AppCompatImageView genreImg;

  @NonNull
  public final TextView d;
  /** The same view as d, under the name the item code uses. */
  public final TextView genreTitle;

  /**
   * b is kept only under its letter name. c and d also get descriptive aliases assigned from the
   * letter fields, so each pair shares one view.
   */
  public GenreItemBinding(@NonNull ConstraintLayout rootView, @NonNull View bgGenreItem,
      @NonNull AppCompatImageView genreImg, @NonNull TextView genreTitle) {
    this.a = rootView;
    this.b = bgGenreItem;
    this.c = genreImg;
    this.genreImg = this.c;
    this.d = genreTitle;
    this.genreTitle = this.d;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return a;
  }

  @NonNull
  public static GenreItemBinding bind(@NonNull View view) {
    int id;
    // Setting id before each lookup lets the break report exactly which of the three children is
    // missing. When all three are present the block returns and the throw is never reached.
    missingId: {
      id = R.id.bg_genre_item;
      View bgGenreItem = ViewBindings.findChildViewById(view, id);
      if (bgGenreItem == null) {
        break missingId;
      }

      id = R.id.genre_img;
      AppCompatImageView genreImg = ViewBindings.findChildViewById(view, id);
      if (genreImg == null) {
        break missingId;
      }

      id = R.id.genre_title;
      TextView genreTitle = ViewBindings.findChildViewById(view, id);
      if (genreTitle == null) {
        break missingId;
      }

      return new GenreItemBinding((ConstraintLayout) view, bgGenreItem, genreImg, genreTitle);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
