/*
 * Gives typed access to a layout with a complete button, a description text, a description image,
 * a finish image and a LimitChronometer. bind casts the root first, then looks up five children
 * and throws with the resource name of the first one missing. The description image is only
 * checked for presence and is not kept. Three views are also reachable through a second field that
 * holds the same reference.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.belvenix.app.widgets.LimitChronometer;

import dmw.mangacat.app.R;

public final class MissionAdBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView completeButton;
  /** The same view as completeButton, under the name the item code uses. */
  public final AppCompatTextView missionAdButtonComplete;

  @NonNull
  public final AppCompatTextView adDesc;

  @NonNull
  public final ImageView finishImage;
  /** The same view as finishImage, under the name the item code uses. */
  public final ImageView missionAdFinish;

  @NonNull
  public final LimitChronometer timingChronometer;
  /** The same view as timingChronometer, under the name the item code uses. */
  public final LimitChronometer missionAdTiming;

  public MissionAdBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView completeButton, @NonNull AppCompatTextView adDesc,
      @NonNull ImageView finishImage, @NonNull LimitChronometer timingChronometer) {
    this.rootView = rootView;
    this.completeButton = completeButton;
    this.missionAdButtonComplete = this.completeButton;
    this.adDesc = adDesc;
    this.finishImage = finishImage;
    this.missionAdFinish = this.finishImage;
    this.timingChronometer = timingChronometer;
    this.missionAdTiming = this.timingChronometer;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static MissionAdBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it holds the id whose view was missing.
    int id;
    missingId: {
      // Casting before any lookup means a root that is no ConstraintLayout throws
      // ClassCastException ahead of any missing-view error.
      ConstraintLayout rootView0 = (ConstraintLayout) rootView;

      id = R.id.mission_ad_button_complete;
      AppCompatTextView completeButton = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (completeButton == null) {
        break missingId;
      }

      id = R.id.mission_ad_desc;
      AppCompatTextView adDesc = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (adDesc == null) {
        break missingId;
      }

      // Presence check only; adDescImg is not passed to the constructor.
      id = R.id.mission_ad_desc_img;
      AppCompatImageView adDescImg = (AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (adDescImg == null) {
        break missingId;
      }

      id = R.id.mission_ad_finish;
      ImageView finishImage = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (finishImage == null) {
        break missingId;
      }

      // Last lookup; for example, if only this one fails, id is R.id.mission_ad_timing and the
      // message names it.
      id = R.id.mission_ad_timing;
      LimitChronometer timingChronometer =
          (LimitChronometer) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (timingChronometer == null) {
        break missingId;
      }

      return new MissionAdBinding(rootView0, completeButton, adDesc, finishImage,
          timingChronometer);
    }
    // Reached only through a break; getResourceName turns the stored id into its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
