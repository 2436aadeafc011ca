/*
 * Binds the unlock page. bind looks up eight children under a ConstraintLayout root, and binds the
 * balance header child again with WalletBalanceBinding, so that field holds a nested binding
 * rather than a view. A missing child stops the lookups and throws with its resource name. Fields
 * are single letters in constructor order, exposed through getters with descriptive names, and
 * getRoot is narrowed to return ConstraintLayout.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.framework.common.ui.reader_group.widgets.TailorView;

import androidx.viewbinding.ViewBindings;

import dmw.mangacat.app.R;
import group.deny.app.widgets.StatusLayout;
import androidx.viewbinding.ViewBinding;

public final class UnlockPageBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout a;

  @NonNull
  public final AppCompatCheckBox b;

  @NonNull
  public final AppCompatTextView c;

  @NonNull
  public final WalletBalanceBinding d;

  @NonNull
  public final View e;

  @NonNull
  public final TailorView f;

  @NonNull
  public final TailorView g;

  @NonNull
  public final RecyclerView h;

  @NonNull
  public final StatusLayout i;

  /**
   * Two parameters are TailorView, so unlockBalanceMark and unlockBalanceMark1 can be swapped
   * without a compile error. bind passes them in id order, mark before mark1.
   */
  public UnlockPageBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatCheckBox autoUnlock,
      @NonNull AppCompatTextView bulkUnlockButton,
      @NonNull WalletBalanceBinding paymentBalanceHeader, @NonNull View paymentBg,
      @NonNull TailorView unlockBalanceMark, @NonNull TailorView unlockBalanceMark1,
      @NonNull RecyclerView unlockList, @NonNull StatusLayout unlockPageState) {
    this.a = rootView;
    this.b = autoUnlock;
    this.c = bulkUnlockButton;
    this.d = paymentBalanceHeader;
    this.e = paymentBg;
    this.f = unlockBalanceMark;
    this.g = unlockBalanceMark1;
    this.h = unlockList;
    this.i = unlockPageState;
  }

  // The views under the names the reader's unlock page (ReaderExtraViews) calls them by.
  public final AppCompatCheckBox getAutoUnlock() { return b; }
  public final AppCompatTextView getBulkUnlockButton() { return c; }
  public final WalletBalanceBinding getPaymentBalanceHeaderView() { return d; }
  public final View getPaymentBg() { return e; }
  public final TailorView getUnlockBalanceMark() { return f; }
  public final TailorView getUnlockBalanceMark1() { return g; }
  public final RecyclerView getUnlockList() { return h; }
  public final StatusLayout getUnlockPageState() { return i; }

  /**
   * Returning ConstraintLayout instead of View is a covariant override, so callers get the root's
   * layout type without a cast.
   */
  @Override
  @NonNull
  public final ConstraintLayout getRoot() {
    return a;
  }

  @NonNull
  public static UnlockPageBinding bind(@NonNull View view) {
    int id;
    // id is updated before every lookup, so a break leaves the first missing child's id for the
    // exception.
    missingId: {
      id = R.id.auto_unlock;
      AppCompatCheckBox autoUnlock = ViewBindings.findChildViewById(view, id);
      if (autoUnlock == null) {
        break missingId;
      }

      id = R.id.bulk_unlock_button;
      AppCompatTextView bulkUnlockButton = ViewBindings.findChildViewById(view, id);
      if (bulkUnlockButton == null) {
        break missingId;
      }

      id = R.id.payment_balance_header_view;
      View paymentBalanceHeaderView = ViewBindings.findChildViewById(view, id);
      if (paymentBalanceHeaderView == null) {
        break missingId;
      }
      // WalletBalanceBinding.bind runs on the header child only after its presence is checked. Any
      // exception from that nested bind is not caught here and leaves this method before
      // payment_bg and later children are searched.
      WalletBalanceBinding paymentBalanceHeader = WalletBalanceBinding.bind(paymentBalanceHeaderView);

      id = R.id.payment_bg;
      View paymentBg = ViewBindings.findChildViewById(view, id);
      if (paymentBg == null) {
        break missingId;
      }

      id = R.id.unlock_balance_mark;
      TailorView unlockBalanceMark = ViewBindings.findChildViewById(view, id);
      if (unlockBalanceMark == null) {
        break missingId;
      }

      id = R.id.unlock_balance_mark1;
      TailorView unlockBalanceMark1 = ViewBindings.findChildViewById(view, id);
      if (unlockBalanceMark1 == null) {
        break missingId;
      }

      id = R.id.unlock_list;
      RecyclerView unlockList = ViewBindings.findChildViewById(view, id);
      if (unlockList == null) {
        break missingId;
      }

      id = R.id.unlock_page_state;
      StatusLayout unlockPageState = ViewBindings.findChildViewById(view, id);
      if (unlockPageState == null) {
        break missingId;
      }

      // The root cast assumes a ConstraintLayout root, matching the type that getRoot returns.
      return new UnlockPageBinding((ConstraintLayout) view, autoUnlock, bulkUnlockButton,
          paymentBalanceHeader, paymentBg, unlockBalanceMark, unlockBalanceMark1, unlockList,
          unlockPageState);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
