/*
 * Holds typed views of a dialog layout with a ConstraintLayout root. bind checks thirteen child
 * ids in order and throws a NullPointerException naming the first one missing. Only
 * dialog_reward_close, main_type_pager and send_gift_info are kept as fields. rootView,
 * frameLayout and contentView all end up referring to the same root view, so any of them reaches
 * it.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import de.hdodenhof.circleimageview.CircleImageView;

import dmw.mangacat.app.R;

import androidx.viewbinding.ViewBinding;

public final class RewardDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;
  /** The same view as rootView, under the name the screen code uses. */
  public final ConstraintLayout frameLayout;

  @NonNull
  public final AppCompatImageView dialogRewardClose;

  /**
   * contentView is not found by id: bind passes the cast root, so it is the same object as
   * rootView.
   */
  @NonNull
  public final ConstraintLayout contentView;

  @NonNull
  public final ViewPager2 mainTypePager;

  @NonNull
  public final ConstraintLayout sendGiftInfo;

  public RewardDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView dialogRewardClose, @NonNull ConstraintLayout contentView,
      @NonNull ViewPager2 mainTypePager, @NonNull ConstraintLayout sendGiftInfo) {
    this.rootView = rootView;
    // Assigned from the field just set, so frameLayout and rootView always refer to the same view.
    this.frameLayout = this.rootView;
    this.dialogRewardClose = dialogRewardClose;
    this.contentView = contentView;
    this.mainTypePager = mainTypePager;
    this.sendGiftInfo = sendGiftInfo;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RewardDialogBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one leaves the block with its id set.
    int id;
    missingId: {
      id = R.id.dialog_reward_close;
      AppCompatImageView dialogRewardClose = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (dialogRewardClose == null) {
        break missingId;
      }

      // The cast comes between the first and second lookups. A wrong root type therefore raises
      // ClassCastException only if dialog_reward_close was found; if that id is missing, the
      // NullPointerException comes first.
      ConstraintLayout contentView = (ConstraintLayout) rootView;

      id = R.id.main_type_pager;
      ViewPager2 mainTypePager = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (mainTypePager == null) {
        break missingId;
      }

      // From main_type_tab through user_head_view, every view except send_gift_info is required
      // for binding but has no field in the binding.
      id = R.id.main_type_tab;
      TextView mainTypeTab = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (mainTypeTab == null) {
        break missingId;
      }

      id = R.id.reward_view;
      ConstraintLayout rewardView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (rewardView == null) {
        break missingId;
      }

      id = R.id.send_gift_info;
      ConstraintLayout sendGiftInfo = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (sendGiftInfo == null) {
        break missingId;
      }

      id = R.id.send_num;
      AppCompatTextView sendNum = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (sendNum == null) {
        break missingId;
      }

      // The three user_head views and the three user_head_card views are checked one by one, and
      // each must exist.
      id = R.id.user_head1;
      CircleImageView userHead1 = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (userHead1 == null) {
        break missingId;
      }

      id = R.id.user_head2;
      CircleImageView userHead2 = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (userHead2 == null) {
        break missingId;
      }

      id = R.id.user_head3;
      CircleImageView userHead3 = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (userHead3 == null) {
        break missingId;
      }

      id = R.id.user_head_card1;
      CardView userHeadCard1 = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (userHeadCard1 == null) {
        break missingId;
      }

      id = R.id.user_head_card2;
      CardView userHeadCard2 = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (userHeadCard2 == null) {
        break missingId;
      }

      id = R.id.user_head_card3;
      CardView userHeadCard3 = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (userHeadCard3 == null) {
        break missingId;
      }

      id = R.id.user_head_view;
      ConstraintLayout userHeadView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (userHeadView == null) {
        break missingId;
      }

      // The root is cast again here; it is the same view already passed as contentView.
      return new RewardDialogBinding((ConstraintLayout) rootView, dialogRewardClose, contentView,
          mainTypePager, sendGiftInfo);
    }
    // id names whichever of the thirteen lookups returned null, turned into its resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
