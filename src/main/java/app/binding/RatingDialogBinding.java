/*
 * Binds a rating dialog layout with a LinearLayoutCompat root, a close icon and two text views.
 * bind looks up the three children in the order close, rating, suggesting and throws naming the
 * first one missing; otherwise it stores all three.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;

import androidx.viewbinding.ViewBindings;

import dmw.mangacat.app.R;

import androidx.viewbinding.ViewBinding;

public final class RatingDialogBinding implements ViewBinding {
  public final LinearLayoutCompat rootView;

  public final AppCompatImageView close;

  public final TextView rating;

  public final TextView suggesting;

  public RatingDialogBinding(LinearLayoutCompat rootView, AppCompatImageView close,
      TextView rating, TextView suggesting) {
    this.rootView = rootView;
    this.close = close;
    this.rating = rating;
    this.suggesting = suggesting;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static RatingDialogBinding bind(@NonNull View rootView) {
    int id;
    // A lookup that returns null breaks here, so the throw below reports the id assigned just
    // before it.
    missingId: {
      id = R.id.close;
      AppCompatImageView close = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.rating;
      TextView rating = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (rating == null) {
        break missingId;
      }

      id = R.id.suggesting;
      TextView suggesting = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (suggesting == null) {
        break missingId;
      }

      // Every looked-up view is stored here; the cast throws ClassCastException if the root is of
      // another view type.
      return new RatingDialogBinding((LinearLayoutCompat) rootView, close, rating, suggesting);
    }
    // For example, a missing suggesting view gives a message ending in :id/suggesting.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
