/*
 * Binds a card layout whose root is itself the card: bind casts rootView to CardView, finds the
 * required cover image under it, and throws with the cover id's name if that image is absent.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

import androidx.viewbinding.ViewBindings;
import com.google.android.material.imageview.ShapeableImageView;

import dmw.mangacat.app.R;
import androidx.viewbinding.ViewBinding;

public final class CoverCardBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ShapeableImageView cover;

  public CoverCardBinding(@NonNull CardView rootView, @NonNull CardView cardView,
      @NonNull ShapeableImageView cover) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.cover = cover;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static CoverCardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Same object as rootView; this is a cast, not a lookup, so it cannot break out of the
      // block, and a root of another class fails here with ClassCastException.
      CardView cardView = (CardView) rootView;

      id = R.id.cover;
      ShapeableImageView cover = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
        break missingId;
      }

      return new CoverCardBinding((CardView) rootView, cardView, cover);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
