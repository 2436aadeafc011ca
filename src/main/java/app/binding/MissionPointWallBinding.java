/*
 * Binds a daily mission row and keeps its name label and an image view. bind checks four ids in
 * order inside a labeled block, and the first null leaves the block with id naming that view. The
 * single throw after the block reports it, and only when all four exist is the root cast and the
 * binding built.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;

import dmw.mangacat.app.R;

import androidx.viewbinding.ViewBinding;

/**
 * Binding for the daily mission row. Its constructor takes dailyName before the root, unlike the
 * other bindings.
 */
public final class MissionPointWallBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Not annotated, but bind only ever passes a non-null label.
   */
  public final TextView dailyName;

  public final ShapeableImageView pointStoreView;

  /**
   * Plain assignments with no checks, so nulls passed directly end up in the fields.
   */
  public MissionPointWallBinding(TextView dailyName, @NonNull ConstraintLayout rootView,
      ShapeableImageView pointStoreView) {
    this.rootView = rootView;
    this.dailyName = dailyName;
    this.pointStoreView = pointStoreView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /**
   * Four IDs are checked. Only dailyName and pointStoreView are stored, but all four must give
   * non-null results.
   */
  @NonNull
  public static MissionPointWallBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each failed check jump straight to the error path.
    missingId:
    {
      // The button container is checked first and then dropped; the binding keeps no reference to
      // it.
      id = R.id.mission_daily_button;
      ConstraintLayout dailyButton = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (dailyButton == null) {
        break missingId;
      }

      id = R.id.mission_daily_name;
      TextView dailyName = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (dailyName == null) {
        break missingId;
      }

      id = R.id.mission_point_store;
      // A null result for mission_point_store aborts binding even though no field keeps it.
      AppCompatTextView pointStore = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (pointStore == null) {
        break missingId;
      }

      id = R.id.mission_point_store_view;
      // If the view with this id is not a ShapeableImageView, this cast throws ClassCastException
      // rather than reaching the missing-view path.
      ShapeableImageView pointStoreView = (ShapeableImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (pointStoreView == null) {
        break missingId;
      }

      // Arguments follow the constructor's order: text view, then root, then image. Swapping them
      // breaks compilation, not runtime.
      return new MissionPointWallBinding((TextView) dailyName, (ConstraintLayout) rootView,
          pointStoreView);
    }
    // id still names the ID that produced null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
