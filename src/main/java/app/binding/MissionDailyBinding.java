/*
 * Binds a daily-mission row: a ConstraintLayout root with a name, a description, a progress bar, a
 * frame holding a button image and text, and a top line view. bind resolves seven ids in order and
 * throws a NullPointerException carrying the resource name of the first one missing. Otherwise it
 * hands the views to the constructor. The description view is reachable through two fields that
 * the constructor sets to the same object.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import dmw.mangacat.app.R;

public final class MissionDailyBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout dailyButton;

  @NonNull
  public final ImageView buttonImage;

  @NonNull
  public final TextView buttonText;

  @NonNull
  public final TextView desc;
  /** The same view as desc, under the name the item code uses. */
  public final TextView missionDailyDesc;

  @NonNull
  public final TextView name;

  @NonNull
  public final ProgressBar progress;

  /**
   * Kept as a plain View because bind looks it up without a cast, so any view type under top_line
   * is accepted.
   */
  @NonNull
  public final View topLine;

  public MissionDailyBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout dailyButton, @NonNull ImageView buttonImage,
      @NonNull TextView buttonText, @NonNull TextView desc, @NonNull TextView name,
      @NonNull ProgressBar progress, @NonNull View topLine) {
    this.rootView = rootView;
    this.dailyButton = dailyButton;
    this.buttonImage = buttonImage;
    this.buttonText = buttonText;
    this.desc = desc;
    // Must stay after the line that sets desc, because it copies that field rather than the
    // parameter. Unlike desc, it carries no NonNull annotation.
    this.missionDailyDesc = this.desc;
    this.name = name;
    this.progress = progress;
    this.topLine = topLine;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static MissionDailyBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Lookups run in declaration order, so the reported id is the first absent one in that order.
    // With only top_line absent, all six earlier views are found and the message names top_line.
    missingId: {
      id = R.id.mission_daily_button;
      FrameLayout missionDailyButton = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (missionDailyButton == null) {
        break missingId;
      }

      id = R.id.mission_daily_button_image;
      ImageView missionDailyButtonImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (missionDailyButtonImage == null) {
        break missingId;
      }

      id = R.id.mission_daily_button_text;
      TextView missionDailyButtonText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (missionDailyButtonText == null) {
        break missingId;
      }

      id = R.id.mission_daily_desc;
      TextView missionDailyDesc = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (missionDailyDesc == null) {
        break missingId;
      }

      id = R.id.mission_daily_name;
      TextView missionDailyName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (missionDailyName == null) {
        break missingId;
      }

      id = R.id.mission_daily_progress;
      ProgressBar missionDailyProgress = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (missionDailyProgress == null) {
        break missingId;
      }

      id = R.id.top_line;
      View topLine = ViewBindings.findChildViewById(rootView, id);
      if (topLine == null) {
        break missingId;
      }

      return new MissionDailyBinding((ConstraintLayout) rootView, missionDailyButton,
          missionDailyButtonImage, missionDailyButtonText, missionDailyDesc, missionDailyName,
          missionDailyProgress, topLine);
    }
    // getResourceName turns the numeric id into a readable package:type/name string for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
