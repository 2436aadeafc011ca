/*
 * Gives typed access to a screen layout rooted at a CoordinatorLayout, with a toolbar, an app bar,
 * a top-up button and coin, gems and voucher rows. bind checks nineteen child ids in order and
 * throws a NullPointerException with the first missing id's resource name. Nine of them are kept
 * as fields. The other ten, the three click layouts, the three icons, topPanel and the three
 * description texts, must exist but are only checked, so callers needing them must look them up
 * through the root.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;

import dmw.mangacat.app.R;

import androidx.viewbinding.ViewBinding;

public final class WalletBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final MaterialButton btnTopUp;

  @NonNull
  public final AppCompatImageView ivWalletHelp;

  @NonNull
  public final LinearLayout llMyUnlock;

  @NonNull
  public final LinearLayout llTopupHistory;

  @NonNull
  public final LinearLayout llVouchersHistory;

  /**
   * This is the AppCompat Toolbar, not android.widget.Toolbar, so it can be passed to
   * AppCompatActivity.setSupportActionBar directly.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvCoinValue;

  @NonNull
  public final TextView tvGemsValue;

  @NonNull
  public final TextView tvVoucherValue;

  /**
   * Parameters follow the field order; none of the ten views that are only checked has a
   * parameter.
   */
  public WalletBinding(@NonNull CoordinatorLayout rootView, @NonNull MaterialButton btnTopUp,
      @NonNull AppCompatImageView ivWalletHelp, @NonNull LinearLayout llMyUnlock,
      @NonNull LinearLayout llTopupHistory, @NonNull LinearLayout llVouchersHistory,
      @NonNull Toolbar toolbar, @NonNull TextView tvCoinValue, @NonNull TextView tvGemsValue,
      @NonNull TextView tvVoucherValue) {
    this.rootView = rootView;
    this.btnTopUp = btnTopUp;
    this.ivWalletHelp = ivWalletHelp;
    this.llMyUnlock = llMyUnlock;
    this.llTopupHistory = llTopupHistory;
    this.llVouchersHistory = llVouchersHistory;
    this.toolbar = toolbar;
    this.tvCoinValue = tvCoinValue;
    this.tvGemsValue = tvGemsValue;
    this.tvVoucherValue = tvVoucherValue;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Lookup stops at the first null. If both clickGems and tv_voucher_value are missing, only
   * clickGems is named, because it comes earlier.
   */
  @NonNull
  public static WalletBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one leaves the block with its id set.
    int id;
    missingId: {
      id = R.id.btn_top_up;
      MaterialButton btnTopUp = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (btnTopUp == null) {
        break missingId;
      }

      // clickCoin, clickGems and clickVoucher are required RelativeLayouts that no field keeps.
      id = R.id.clickCoin;
      RelativeLayout clickCoin = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (clickCoin == null) {
        break missingId;
      }

      id = R.id.clickGems;
      RelativeLayout clickGems = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (clickGems == null) {
        break missingId;
      }

      id = R.id.clickVoucher;
      RelativeLayout clickVoucher = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (clickVoucher == null) {
        break missingId;
      }

      // The three icons are checked for presence only; nothing in this binding refers to them
      // afterward.
      id = R.id.ic_coin;
      AppCompatImageView icCoin = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (icCoin == null) {
        break missingId;
      }

      id = R.id.ic_gems;
      AppCompatImageView icGems = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (icGems == null) {
        break missingId;
      }

      id = R.id.ic_vouchers;
      AppCompatImageView icVouchers = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (icVouchers == null) {
        break missingId;
      }

      id = R.id.iv_wallet_help;
      AppCompatImageView ivWalletHelp = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (ivWalletHelp == null) {
        break missingId;
      }

      id = R.id.ll_my_unlock;
      LinearLayout llMyUnlock = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (llMyUnlock == null) {
        break missingId;
      }

      id = R.id.ll_topup_history;
      LinearLayout llTopupHistory = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (llTopupHistory == null) {
        break missingId;
      }

      id = R.id.ll_vouchers_history;
      LinearLayout llVouchersHistory = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (llVouchersHistory == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // This id is read from a library package's R class rather than the app's R. Lookup goes by
      // its int value, which must match the id on this layout's AppBarLayout, or bind throws
      // naming topPanel.
      id = com.appsflyer.R.id.topPanel;
      AppBarLayout topPanel = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (topPanel == null) {
        break missingId;
      }

      // The three description TextViews are required but not stored; only the matching value views
      // become fields.
      id = R.id.tv_coin_des;
      TextView tvCoinDes = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvCoinDes == null) {
        break missingId;
      }

      id = R.id.tv_coin_value;
      TextView tvCoinValue = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvCoinValue == null) {
        break missingId;
      }

      id = R.id.tv_gems_des;
      TextView tvGemsDes = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvGemsDes == null) {
        break missingId;
      }

      id = R.id.tv_gems_value;
      TextView tvGemsValue = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvGemsValue == null) {
        break missingId;
      }

      id = R.id.tv_voucher_des;
      TextView tvVoucherDes = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvVoucherDes == null) {
        break missingId;
      }

      id = R.id.tv_voucher_value;
      TextView tvVoucherValue = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvVoucherValue == null) {
        break missingId;
      }

      // The root is cast last, so a root that is not a CoordinatorLayout fails with
      // ClassCastException only after all nineteen children are found.
      return new WalletBinding((CoordinatorLayout) rootView, btnTopUp, ivWalletHelp, llMyUnlock,
          llTopupHistory, llVouchersHistory, toolbar, tvCoinValue, tvGemsValue, tvVoucherValue);
    }
    // id holds the failing lookup's id, and getResourceName gives its full name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
