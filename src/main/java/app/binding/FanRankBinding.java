/*
 * Binds a three-place fan ranking layout rooted at a ConstraintLayout. bind checks twelve children
 * in a fixed order: three rank icons, three names, three avatars and three reward containers. The
 * first one that is absent stops the search, and its resource name goes into the exception
 * message. Only the names, the avatars and the second and third reward containers reach the
 * constructor, so the rank icons and the first reward container must exist but cannot be reached
 * through the binding.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;
import com.google.android.material.imageview.ShapeableImageView;

import dmw.mangacat.app.R;

import androidx.viewbinding.ViewBinding;

public final class FanRankBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  /**
   * The suffix numbers follow the ids: fansName1 comes from textView_fansName1, fansHead1 from
   * top_fans_head1, and so on.
   */
  public final TextView fansName1;

  public final TextView fansName2;

  public final TextView fansName3;

  public final ShapeableImageView fansHead1;

  public final ShapeableImageView fansHead2;

  public final ShapeableImageView fansHead3;

  /**
   * There is no fansReward1 field; top_fans_reward1 is only checked for presence.
   */
  public final RelativeLayout fansReward2;

  public final RelativeLayout fansReward3;

  public FanRankBinding(ConstraintLayout rootView, TextView fansName1, TextView fansName2,
      TextView fansName3, ShapeableImageView fansHead1, ShapeableImageView fansHead2,
      ShapeableImageView fansHead3, RelativeLayout fansReward2, RelativeLayout fansReward3) {
    this.rootView = rootView;
    this.fansName1 = fansName1;
    this.fansName2 = fansName2;
    this.fansName3 = fansName3;
    this.fansHead1 = fansHead1;
    this.fansHead2 = fansHead2;
    this.fansHead3 = fansHead3;
    this.fansReward2 = fansReward2;
    this.fansReward3 = fansReward3;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static FanRankBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so the throw below can name the view that was
    // missing.
    int id;
    missingId: {
      // The icons are checked in the order one, three, two, so if both two and three are missing
      // the message names icon_fan_rank_three.
      id = R.id.icon_fan_rank_one;
      ImageView iconFanRankOne = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconFanRankOne == null) {
        break missingId;
      }

      id = R.id.icon_fan_rank_three;
      ImageView iconFanRankThree = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconFanRankThree == null) {
        break missingId;
      }

      id = R.id.icon_fan_rank_two;
      ImageView iconFanRankTwo = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconFanRankTwo == null) {
        break missingId;
      }

      id = R.id.textView_fansName1;
      TextView fansName1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (fansName1 == null) {
        break missingId;
      }

      id = R.id.textView_fansName2;
      TextView fansName2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (fansName2 == null) {
        break missingId;
      }

      id = R.id.textView_fansName3;
      TextView fansName3 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (fansName3 == null) {
        break missingId;
      }

      id = R.id.top_fans_head1;
      ShapeableImageView fansHead1 = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (fansHead1 == null) {
        break missingId;
      }

      id = R.id.top_fans_head2;
      ShapeableImageView fansHead2 = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (fansHead2 == null) {
        break missingId;
      }

      id = R.id.top_fans_head3;
      ShapeableImageView fansHead3 = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (fansHead3 == null) {
        break missingId;
      }

      // Required for bind to succeed, but dropped afterwards.
      id = R.id.top_fans_reward1;
      RelativeLayout topFansReward1 = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (topFansReward1 == null) {
        break missingId;
      }

      id = R.id.top_fans_reward2;
      RelativeLayout fansReward2 = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (fansReward2 == null) {
        break missingId;
      }

      id = R.id.top_fans_reward3;
      RelativeLayout fansReward3 = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (fansReward3 == null) {
        break missingId;
      }

      // The constructor takes names, then heads, then rewards; swapping two arguments of the same
      // type would still compile but would wire the wrong view.
      return new FanRankBinding((ConstraintLayout) rootView, fansName1, fansName2, fansName3,
          fansHead1, fansHead2, fansHead3, fansReward2, fansReward3);
    }
    // For example, a missing top_fans_head2 gives a message ending in :id/top_fans_head2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
