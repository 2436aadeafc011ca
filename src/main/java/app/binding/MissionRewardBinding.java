/*
 * Binds one mission reward entry. bind requires seven children below a ConstraintLayout root and
 * throws naming the first missing id. Otherwise it hands all seven to the constructor, which
 * stores them in single-letter fields b through h in parameter order, while getRoot returns the
 * root held in a.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;
import com.belvenix.app.widgets.CustomDrawableTextView;

import dmw.mangacat.app.R;
import androidx.viewbinding.ViewBinding;

public final class MissionRewardBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout a;

  @NonNull
  public final View b;

  @NonNull
  public final FrameLayout c;

  @NonNull
  public final AppCompatImageView d;

  @NonNull
  public final View e;

  @NonNull
  public final CustomDrawableTextView f;

  @NonNull
  public final FrameLayout g;

  @NonNull
  public final View h;

  /**
   * Three parameters are plain Views (the two lines and the reward point) and two are
   * FrameLayouts. Arguments of the same type can be swapped without a compile error, so the
   * mapping from ids to fields depends on keeping bind's argument order.
   */
  public MissionRewardBinding(@NonNull ConstraintLayout rootView, @NonNull View endLine,
      @NonNull FrameLayout rewardValueParent, @NonNull AppCompatImageView missionFinish,
      @NonNull View missionRewardPoint, @NonNull CustomDrawableTextView missionRewardValue,
      @NonNull FrameLayout missionRewardValueParent, @NonNull View startLine) {
    this.a = rootView;
    this.b = endLine;
    this.c = rewardValueParent;
    this.d = missionFinish;
    this.e = missionRewardPoint;
    this.f = missionRewardValue;
    this.g = missionRewardValueParent;
    this.h = startLine;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return a;
  }

  @NonNull
  public static MissionRewardBinding bind(@NonNull View view) {
    int id;
    // id is set just before each lookup. When a lookup returns null, the break leaves id at that
    // child's id and the code after the block names it; for example, a missing mission_finish
    // gives a message with mission_finish's resource name.
    missingId: {
      id = R.id.end_line;
      View endLine = ViewBindings.findChildViewById(view, id);
      if (endLine == null) {
        break missingId;
      }

      // The parent found under fl_reward_value_parent is passed as rewardValueParent into c. It is
      // separate from mission_reward_value_parent, which goes to g.
      id = R.id.fl_reward_value_parent;
      FrameLayout rewardValueParent = ViewBindings.findChildViewById(view, id);
      if (rewardValueParent == null) {
        break missingId;
      }

      id = R.id.mission_finish;
      AppCompatImageView missionFinish = ViewBindings.findChildViewById(view, id);
      if (missionFinish == null) {
        break missingId;
      }

      id = R.id.mission_reward_point;
      View missionRewardPoint = ViewBindings.findChildViewById(view, id);
      if (missionRewardPoint == null) {
        break missingId;
      }

      id = R.id.mission_reward_value;
      CustomDrawableTextView missionRewardValue = ViewBindings.findChildViewById(view, id);
      if (missionRewardValue == null) {
        break missingId;
      }

      id = R.id.mission_reward_value_parent;
      FrameLayout missionRewardValueParent = ViewBindings.findChildViewById(view, id);
      if (missionRewardValueParent == null) {
        break missingId;
      }

      id = R.id.start_line;
      View startLine = ViewBindings.findChildViewById(view, id);
      if (startLine == null) {
        break missingId;
      }

      return new MissionRewardBinding((ConstraintLayout) view, endLine, rewardValueParent,
          missionFinish, missionRewardPoint, missionRewardValue, missionRewardValueParent,
          startLine);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
