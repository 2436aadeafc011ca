/*
 * Binds a CoordinatorLayout screen with a toolbar, a status layout, a download list, unlock
 * controls and three value texts into typed fields. bind checks fifteen child IDs in alphabetical
 * order, setting id before each lookup and breaking out of the labeled block at the first null, so
 * the exception names that ID. Four of the views it finds are only checked and then dropped. The
 * constructor takes the other eleven views with the root and fills five extra fields by copying
 * other fields, so each alias pair shares one view.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;

import dmw.mangacat.app.R;

import group.deny.app.widgets.StatusLayout;

import androidx.viewbinding.ViewBinding;

/**
 * Holds the wallet screen's views, resolved once by bind so callers reach them as fields instead
 * of looking them up by ID.
 */
public final class ChapterDownloadBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final AppCompatCheckBox autoLoadSwitch;

  @NonNull
  public final AppCompatTextView autoLoadSwitchDesc;

  @NonNull
  public final MaterialButton chapterDownloadUnlock;

  @NonNull
  public final RecyclerView downloadListView;
  /** The same view as downloadListView, under the name the screen code uses. */
  public final RecyclerView downloadList;

  @NonNull
  public final AppCompatTextView downloadUnlockCoin;

  @NonNull
  public final AppCompatTextView downloadUnlockNum;

  @NonNull
  public final StatusLayout subPageState;
  /** The same view as subPageState, under the name the screen code uses. */
  public final StatusLayout statusLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppCompatTextView tvCoinValue;
  /** The same view as tvCoinValue, under the name the screen code uses. */
  public final AppCompatTextView userCoin;

  @NonNull
  public final AppCompatTextView tvGemsValue;
  /** The same view as tvGemsValue, under the name the screen code uses. */
  public final AppCompatTextView dedicatedPremium;

  @NonNull
  public final AppCompatTextView tvVoucherValue;
  /** The same view as tvVoucherValue, under the name the screen code uses. */
  public final AppCompatTextView userPremium;

  /**
   * Twelve parameters fill seventeen fields: downloadList, statusLayout, userCoin,
   * dedicatedPremium and userPremium have no parameter of their own.
   */
  public ChapterDownloadBinding(@NonNull CoordinatorLayout rootView, @NonNull AppCompatCheckBox autoLoadSwitch,
      @NonNull AppCompatTextView autoLoadSwitchDesc, @NonNull MaterialButton chapterDownloadUnlock,
      @NonNull RecyclerView downloadListView, @NonNull AppCompatTextView downloadUnlockCoin,
      @NonNull AppCompatTextView downloadUnlockNum, @NonNull StatusLayout subPageState,
      @NonNull Toolbar toolbar, @NonNull AppCompatTextView tvCoinValue,
      @NonNull AppCompatTextView tvGemsValue, @NonNull AppCompatTextView tvVoucherValue) {
    // Stores every argument as given; the @NonNull marks are annotations only and reject nothing
    // at runtime.
    this.rootView = rootView;
    this.autoLoadSwitch = autoLoadSwitch;
    this.autoLoadSwitchDesc = autoLoadSwitchDesc;
    this.chapterDownloadUnlock = chapterDownloadUnlock;
    this.downloadListView = downloadListView;
    // Each alias reads the field assigned on the line above, so it refers to the same view as its
    // partner, and a new alias must be set after its partner in the same way.
    this.downloadList = this.downloadListView;
    this.downloadUnlockCoin = downloadUnlockCoin;
    this.downloadUnlockNum = downloadUnlockNum;
    this.subPageState = subPageState;
    this.statusLayout = this.subPageState;
    this.toolbar = toolbar;
    this.tvCoinValue = tvCoinValue;
    this.userCoin = this.tvCoinValue;
    this.tvGemsValue = tvGemsValue;
    this.dedicatedPremium = this.tvGemsValue;
    this.tvVoucherValue = tvVoucherValue;
    this.userPremium = this.tvVoucherValue;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /**
   * Builds the binding from an inflated wallet layout. Every listed ID must resolve under
   * rootView, or this throws instead of returning a partial binding. rootView itself must be a
   * CoordinatorLayout, or the cast at the end fails.
   */
  @NonNull
  public static ChapterDownloadBinding bind(@NonNull View rootView) {
    // Always holds the ID of the lookup in progress, so after a break it names the first view that
    // was not found.
    int id;
    // Any null lookup breaks out of this block and skips the constructor call, so a binding is
    // never built with a null field.
    missingId: {
      // The app bar is required even though it is not stored. A layout without it fails here.
      id = R.id.appbar;
      // Example: a layout lacking both appbar and toolbar is reported as missing appbar, because
      // appbar is checked first and the block exits there.
      AppBarLayout appbar = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      // auto_load_switch must be an AppCompatCheckBox, and a plain CheckBox under this ID fails
      // the cast.
      id = R.id.auto_load_switch;
      AppCompatCheckBox autoLoadSwitch = (AppCompatCheckBox) ViewBindings.findChildViewById(rootView, id);
      if (autoLoadSwitch == null) {
        break missingId;
      }

      id = R.id.auto_load_switch_desc;
      AppCompatTextView autoLoadSwitchDesc = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (autoLoadSwitchDesc == null) {
        break missingId;
      }

      // Cast to MaterialButton, so a plain Button under this ID throws ClassCastException.
      id = R.id.chapter_download_unlock;
      MaterialButton chapterDownloadUnlock = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (chapterDownloadUnlock == null) {
        break missingId;
      }

      // The balance container is required but not kept as a field.
      id = R.id.cl_balance;
      ConstraintLayout clBalance = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clBalance == null) {
        break missingId;
      }

      id = R.id.download_list_view;
      RecyclerView downloadListView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (downloadListView == null) {
        break missingId;
      }

      id = R.id.download_unlock_coin;
      AppCompatTextView downloadUnlockCoin = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (downloadUnlockCoin == null) {
        break missingId;
      }

      // The unlock coin and unlock count are separate text views, and both must exist for the
      // binding to be built.
      id = R.id.download_unlock_num;
      AppCompatTextView downloadUnlockNum = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (downloadUnlockNum == null) {
        break missingId;
      }

      // Required only for presence. The ID says iv, but it is cast to a text view, so the layout
      // must give it a text view type.
      id = R.id.iv_wallet_help;
      AppCompatTextView ivWalletHelp = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (ivWalletHelp == null) {
        break missingId;
      }

      // Required but not stored.
      id = R.id.select_title;
      AppCompatTextView selectTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (selectTitle == null) {
        break missingId;
      }

      // sub_page_state must be a StatusLayout, or the cast fails before the null check is reached.
      id = R.id.sub_page_state;
      StatusLayout subPageState = (StatusLayout) ViewBindings.findChildViewById(rootView, id);
      if (subPageState == null) {
        break missingId;
      }

      // This is the androidx.appcompat Toolbar, so the layout must use that class rather than the
      // platform android.widget.Toolbar for the cast to pass.
      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The three value texts are looked up last: if tv_coin_value is present but tv_gems_value is
      // missing, id is tv_gems_value when the block exits, and tv_voucher_value is never looked
      // up.
      id = R.id.tv_coin_value;
      AppCompatTextView tvCoinValue = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCoinValue == null) {
        break missingId;
      }

      id = R.id.tv_gems_value;
      AppCompatTextView tvGemsValue = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvGemsValue == null) {
        break missingId;
      }

      id = R.id.tv_voucher_value;
      AppCompatTextView tvVoucherValue = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvVoucherValue == null) {
        break missingId;
      }

      // The root is cast only now, after all fifteen lookups, so a missing child is reported even
      // when the root is not a CoordinatorLayout.
      return new ChapterDownloadBinding((CoordinatorLayout) rootView, autoLoadSwitch, autoLoadSwitchDesc,
          chapterDownloadUnlock, downloadListView, downloadUnlockCoin, downloadUnlockNum,
          subPageState, toolbar, tvCoinValue, tvGemsValue, tvVoucherValue);
    }
    // Turns the failing numeric ID into its resource name, so the message shows a readable name
    // rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
