/*
 * Binds a daily check-in layout: a header background, a check-in button and its frame, a rule
 * button, and an image and a reward count text for each of seven days. bind checks twenty ids in
 * order and throws with the name of the first one absent. On success it wraps the ConstraintLayout
 * root together with the eighteen child views it keeps. The title and the content row are required
 * but not stored. References are final, so the binding serves one inflated tree.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;
import com.belvenix.app.widgets.CustomDrawableTextView;

import dmw.mangacat.app.R;

public final class CheckInBinding implements androidx.viewbinding.ViewBinding {
  public final ConstraintLayout rootView;

  /**
   * Declared as a plain View, so bind makes no cast and accepts a view of any type under this id.
   */
  public final View cartTitleBg;

  public final CustomDrawableTextView checkIn;

  public final FrameLayout checkInBtnParent;

  public final AppCompatImageButton checkRule;

  /**
   * The day image fields are declared in alphabetical order of the spelled-out day, not in day
   * order; the reward count fields follow the same pattern.
   */
  public final AppCompatImageView dayFiveIv;

  public final AppCompatImageView dayFourIv;

  public final AppCompatImageView dayOneIv;

  public final AppCompatImageView daySevenIv;

  public final AppCompatImageView daySixIv;

  public final AppCompatImageView dayThreeIv;

  public final AppCompatImageView dayTwoIv;

  public final AppCompatTextView tvDayFiveRewardsCount;

  public final AppCompatTextView tvDayFourRewardsCount;

  public final AppCompatTextView tvDayOneRewardsCount;

  public final AppCompatTextView tvDaySevenRewardsCount;

  public final AppCompatTextView tvDaySixRewardsCount;

  public final AppCompatTextView tvDayThreeRewardsCount;

  public final AppCompatTextView tvDayTwoRewardsCount;

  /**
   * The seven image arguments and the seven text arguments share types and come in alphabetical
   * order (five, four, one, seven, six, three, two). Passing them in day order still compiles but
   * binds each day to another day's view.
   */
  public CheckInBinding(ConstraintLayout rootView, View cartTitleBg,
      CustomDrawableTextView checkIn, FrameLayout checkInBtnParent, AppCompatImageButton checkRule,
      AppCompatImageView dayFiveIv, AppCompatImageView dayFourIv, AppCompatImageView dayOneIv,
      AppCompatImageView daySevenIv, AppCompatImageView daySixIv, AppCompatImageView dayThreeIv,
      AppCompatImageView dayTwoIv, AppCompatTextView tvDayFiveRewardsCount,
      AppCompatTextView tvDayFourRewardsCount, AppCompatTextView tvDayOneRewardsCount,
      AppCompatTextView tvDaySevenRewardsCount, AppCompatTextView tvDaySixRewardsCount,
      AppCompatTextView tvDayThreeRewardsCount, AppCompatTextView tvDayTwoRewardsCount) {
    this.rootView = rootView;
    this.cartTitleBg = cartTitleBg;
    this.checkIn = checkIn;
    this.checkInBtnParent = checkInBtnParent;
    this.checkRule = checkRule;
    this.dayFiveIv = dayFiveIv;
    this.dayFourIv = dayFourIv;
    this.dayOneIv = dayOneIv;
    this.daySevenIv = daySevenIv;
    this.daySixIv = daySixIv;
    this.dayThreeIv = dayThreeIv;
    this.dayTwoIv = dayTwoIv;
    this.tvDayFiveRewardsCount = tvDayFiveRewardsCount;
    this.tvDayFourRewardsCount = tvDayFourRewardsCount;
    this.tvDayOneRewardsCount = tvDayOneRewardsCount;
    this.tvDaySevenRewardsCount = tvDaySevenRewardsCount;
    this.tvDaySixRewardsCount = tvDaySixRewardsCount;
    this.tvDayThreeRewardsCount = tvDayThreeRewardsCount;
    this.tvDayTwoRewardsCount = tvDayTwoRewardsCount;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CheckInBinding bind(@NonNull View rootView) {
    // Every required child is looked up in turn; the first missing one ends in the exception below.
    int id;
    missingId: {
      id = R.id.cart_title_bg;
      // No cast here, to match the field type. Every other lookup below casts, and fails with
      // ClassCastException on a view of another type.
      View cartTitleBg = ViewBindings.findChildViewById(rootView, id);
      if (cartTitleBg == null) {
        break missingId;
      }

      id = R.id.check_in;
      CustomDrawableTextView checkIn = (CustomDrawableTextView) ViewBindings.findChildViewById(rootView, id);
      if (checkIn == null) {
        break missingId;
      }

      id = R.id.check_in_btn_parent;
      FrameLayout checkInBtnParent = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (checkInBtnParent == null) {
        break missingId;
      }

      id = R.id.check_in_content;
      // Required for bind to succeed, but only checked for null. Like tv_title below, the binding
      // keeps no reference to it.
      LinearLayout checkInContent = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (checkInContent == null) {
        break missingId;
      }

      id = R.id.check_rule;
      AppCompatImageButton checkRule = (AppCompatImageButton) ViewBindings.findChildViewById(rootView, id);
      if (checkRule == null) {
        break missingId;
      }

      // The day lookups run in the same alphabetical order as the constructor, so the argument
      // list at the end lines up one to one with these locals.
      id = R.id.day_five_iv;
      AppCompatImageView dayFiveIv = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (dayFiveIv == null) {
        break missingId;
      }

      id = R.id.day_four_iv;
      AppCompatImageView dayFourIv = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (dayFourIv == null) {
        break missingId;
      }

      id = R.id.day_one_iv;
      AppCompatImageView dayOneIv = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (dayOneIv == null) {
        break missingId;
      }

      id = R.id.day_seven_iv;
      AppCompatImageView daySevenIv = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (daySevenIv == null) {
        break missingId;
      }

      id = R.id.day_six_iv;
      AppCompatImageView daySixIv = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (daySixIv == null) {
        break missingId;
      }

      id = R.id.day_three_iv;
      AppCompatImageView dayThreeIv = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (dayThreeIv == null) {
        break missingId;
      }

      id = R.id.day_two_iv;
      AppCompatImageView dayTwoIv = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (dayTwoIv == null) {
        break missingId;
      }

      id = R.id.tv_day_five_rewards_count;
      AppCompatTextView tvDayFiveRewardsCount = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDayFiveRewardsCount == null) {
        break missingId;
      }

      id = R.id.tv_day_four_rewards_count;
      AppCompatTextView tvDayFourRewardsCount = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDayFourRewardsCount == null) {
        break missingId;
      }

      id = R.id.tv_day_one_rewards_count;
      AppCompatTextView tvDayOneRewardsCount = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDayOneRewardsCount == null) {
        break missingId;
      }

      id = R.id.tv_day_seven_rewards_count;
      AppCompatTextView tvDaySevenRewardsCount = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDaySevenRewardsCount == null) {
        break missingId;
      }

      id = R.id.tv_day_six_rewards_count;
      AppCompatTextView tvDaySixRewardsCount = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDaySixRewardsCount == null) {
        break missingId;
      }

      id = R.id.tv_day_three_rewards_count;
      AppCompatTextView tvDayThreeRewardsCount = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDayThreeRewardsCount == null) {
        break missingId;
      }

      id = R.id.tv_day_two_rewards_count;
      AppCompatTextView tvDayTwoRewardsCount = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDayTwoRewardsCount == null) {
        break missingId;
      }

      id = R.id.tv_title;
      // Last of the twenty checks. If everything earlier was found and only this title is absent,
      // the exception names tv_title even though no field would hold it.
      AppCompatTextView tvTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The argument order mirrors the constructor exactly. The root cast fails with
      // ClassCastException if the layout's root is not a ConstraintLayout.
      return new CheckInBinding((ConstraintLayout) rootView, cartTitleBg, checkIn, checkInBtnParent,
          checkRule, dayFiveIv, dayFourIv, dayOneIv, daySevenIv, daySixIv, dayThreeIv, dayTwoIv,
          tvDayFiveRewardsCount, tvDayFourRewardsCount, tvDayOneRewardsCount,
          tvDaySevenRewardsCount, tvDaySixRewardsCount, tvDayThreeRewardsCount,
          tvDayTwoRewardsCount);
    }
    // Only a break reaches here, so id is the first missing id in lookup order. getResourceName
    // turns it into the package:type/name form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
