/*
 * Gives typed access to the child views of a row layout rooted in a ConstraintLayout: avatar,
 * level and rank images, a shaped head image, and name and rank-number texts. bind looks up the
 * six children in a fixed order. The first id not found ends the labeled block, and its resource
 * name goes into a NullPointerException. When all six are present, the root is cast to
 * ConstraintLayout and passed with them to the constructor, whose parameters follow the field
 * order.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import com.google.android.material.imageview.ShapeableImageView;

import dmw.mangacat.app.R;

public final class FanUserBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView avatar;

  @NonNull
  public final ShapeableImageView head;

  @NonNull
  public final AppCompatImageView level;

  @NonNull
  public final AppCompatTextView name;

  @NonNull
  public final AppCompatImageView rank;

  @NonNull
  public final AppCompatTextView rankNum;

  /**
   * The constructor only stores references and does no lookups, so a caller that passes views
   * directly must supply the right ones.
   */
  public FanUserBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView avatar,
      @NonNull ShapeableImageView head, @NonNull AppCompatImageView level,
      @NonNull AppCompatTextView name, @NonNull AppCompatImageView rank,
      @NonNull AppCompatTextView rankNum) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.head = head;
    this.level = level;
    this.name = name;
    this.rank = rank;
    this.rankNum = rankNum;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static FanUserBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each lookup sets id before searching, so after a break id still holds the one that failed.
    // For example, if fan_user_name and fan_user_rank are both absent, the exception names
    // fan_user_name, the earlier of the two.
    missingId: {
      id = R.id.fan_user_avatar;
      AppCompatImageView fanUserAvatar = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (fanUserAvatar == null) {
        break missingId;
      }

      id = R.id.fan_user_head;
      ShapeableImageView fanUserHead = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (fanUserHead == null) {
        break missingId;
      }

      id = R.id.fan_user_level;
      AppCompatImageView fanUserLevel = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (fanUserLevel == null) {
        break missingId;
      }

      id = R.id.fan_user_name;
      AppCompatTextView fanUserName = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (fanUserName == null) {
        break missingId;
      }

      id = R.id.fan_user_rank;
      AppCompatImageView fanUserRank = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (fanUserRank == null) {
        break missingId;
      }

      id = R.id.fan_user_rank_num;
      AppCompatTextView fanUserRankNum = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (fanUserRankNum == null) {
        break missingId;
      }

      // The cast throws ClassCastException if bind was given a root that is not a
      // ConstraintLayout.
      return new FanUserBinding((ConstraintLayout) rootView, fanUserAvatar, fanUserHead,
          fanUserLevel, fanUserName, fanUserRank, fanUserRankNum);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
