/*
 * Binds a balance panel on a ConstraintLayout, exposing a chapter price text and coin, gems and
 * voucher value texts. bind demands eight ids in order and throws a NullPointerException naming
 * the first missing one. Four of them, cl_balance, iv_wallet_help, payment_chapter_lock and
 * payment_chapter_price_origin, are only checked for presence and are not stored. The constructor
 * receives just the four kept texts.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import dmw.mangacat.app.R;

public final class WalletBalanceBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Filled from the payment_chapter_price view, so the field name and the layout id differ.
   */
  @NonNull
  public final AppCompatTextView chapterPrice;

  @NonNull
  public final AppCompatTextView coinValue;

  @NonNull
  public final AppCompatTextView gemsValue;

  @NonNull
  public final AppCompatTextView voucherValue;

  public WalletBalanceBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView chapterPrice, @NonNull AppCompatTextView coinValue,
      @NonNull AppCompatTextView gemsValue, @NonNull AppCompatTextView voucherValue) {
    this.rootView = rootView;
    this.chapterPrice = chapterPrice;
    this.coinValue = coinValue;
    this.gemsValue = gemsValue;
    this.voucherValue = voucherValue;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static WalletBalanceBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // A nested ConstraintLayout, distinct from rootView. bind requires it, but the binding keeps
      // no field for it.
      id = R.id.cl_balance;
      ConstraintLayout clBalance = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clBalance == null) {
        break missingId;
      }

      id = R.id.iv_wallet_help;
      // Cast to AppCompatTextView. If the view under iv_wallet_help has another type, the cast
      // throws ClassCastException rather than reporting a missing view.
      AppCompatTextView ivWalletHelp = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (ivWalletHelp == null) {
        break missingId;
      }

      id = R.id.payment_chapter_lock;
      AppCompatImageView paymentChapterLock = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (paymentChapterLock == null) {
        break missingId;
      }

      id = R.id.payment_chapter_price;
      AppCompatTextView paymentChapterPrice = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (paymentChapterPrice == null) {
        break missingId;
      }

      id = R.id.payment_chapter_price_origin;
      // Looked up as a plain TextView, so any TextView subclass passes. Like the lock image, it is
      // dropped after the check.
      TextView paymentChapterPriceOrigin = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (paymentChapterPriceOrigin == null) {
        break missingId;
      }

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

      // Four of the eight found views are passed on in the order chapter price, coin, gems,
      // voucher, matching the constructor.
      return new WalletBalanceBinding((ConstraintLayout) rootView, paymentChapterPrice, tvCoinValue,
          tvGemsValue, tvVoucherValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
