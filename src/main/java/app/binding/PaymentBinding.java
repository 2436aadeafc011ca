/*
 * Binds the payment page layout under a ConstraintLayout root. It holds an auto-unlock check box,
 * a balance header wrapped in a nested WalletBalanceBinding, several TailorView marks, a
 * background view, a product RecyclerView, a StatusLayout and a purchase button. bind checks
 * eleven child IDs in a fixed order and throws a NullPointerException naming the first missing
 * one. The getters below expose three of the stored fields under other names, and getRoot returns
 * the root typed as ConstraintLayout.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.framework.common.ui.reader_group.widgets.TailorView;

import dmw.mangacat.app.R;

import group.deny.app.widgets.StatusLayout;

import androidx.viewbinding.ViewBinding;

public final class PaymentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public final AppCompatCheckBox autoUnlock;

  /**
   * A nested binding, not a view; its own root is the view found under
   * payment_balance_header_view.
   */
  public final WalletBalanceBinding balanceHeader;

  public final TailorView balanceMark;

  public final TailorView balanceMark1;

  public final View paymentBg;

  public final TailorView bottomMark;

  public final RecyclerView productList;

  public final StatusLayout pageState;

  public final AppCompatTextView startPurchase;

  /**
   * Accepts any values without checks, so the presence guarantees hold only for instances built by
   * bind.
   */
  public PaymentBinding(@NonNull ConstraintLayout rootView, AppCompatCheckBox autoUnlock,
      WalletBalanceBinding balanceHeader, TailorView balanceMark, TailorView balanceMark1,
      View paymentBg, TailorView bottomMark, RecyclerView productList, StatusLayout pageState,
      AppCompatTextView startPurchase) {
    this.rootView = rootView;
    this.autoUnlock = autoUnlock;
    this.balanceHeader = balanceHeader;
    this.balanceMark = balanceMark;
    this.balanceMark1 = balanceMark1;
    this.paymentBg = paymentBg;
    this.bottomMark = bottomMark;
    this.productList = productList;
    this.pageState = pageState;
    this.startPurchase = startPurchase;
  }

  // The views under the names the reader's payment page (ReaderExtraViews) calls them by.
  public final WalletBalanceBinding getPaymentBalanceHeaderView() { return balanceHeader; }
  public final AppCompatCheckBox getPaymentAutoUnlock() { return autoUnlock; }
  public final TailorView getPaymentBottomMark() { return bottomMark; }

  @Override
  @NonNull
  public final ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentBinding bind(@NonNull View rootView) {
    int id;
    missingId:
    {
      id = R.id.payment_auto_unlock;
      AppCompatCheckBox autoUnlock = (AppCompatCheckBox) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (autoUnlock == null) {
        break missingId;
      }

      id = R.id.payment_balance_header_view;
      // Found as a plain View so that the nested binding can type and search it itself.
      View balanceHeaderView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (balanceHeaderView == null) {
        break missingId;
      }
      // Runs between the null checks but outside them. Anything thrown by
      // WalletBalanceBinding.bind propagates directly instead of through the missingId path, and
      // it happens before the remaining IDs are looked up.
      WalletBalanceBinding balanceHeader = WalletBalanceBinding.bind(balanceHeaderView);

      id = R.id.payment_balance_mark;
      TailorView balanceMark = (TailorView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (balanceMark == null) {
        break missingId;
      }

      id = R.id.payment_balance_mark1;
      TailorView balanceMark1 = (TailorView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (balanceMark1 == null) {
        break missingId;
      }

      id = R.id.payment_bg;
      View paymentBg = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (paymentBg == null) {
        break missingId;
      }

      id = R.id.payment_bottom_mark;
      TailorView bottomMark = (TailorView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (bottomMark == null) {
        break missingId;
      }

      id = R.id.payment_bottom_mark2;
      TailorView paymentBottomMark2 = (TailorView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (paymentBottomMark2 == null) {
        break missingId;
      }

      id = R.id.payment_bottom_mark3;
      TailorView paymentBottomMark3 = (TailorView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (paymentBottomMark3 == null) {
        break missingId;
      }

      id = R.id.product_list;
      RecyclerView productList = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (productList == null) {
        break missingId;
      }

      id = R.id.product_page_state;
      StatusLayout pageState = (StatusLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (pageState == null) {
        break missingId;
      }

      id = R.id.start_purchase;
      AppCompatTextView startPurchase = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (startPurchase == null) {
        break missingId;
      }

      // The root cast needs a ConstraintLayout; another root class makes this throw
      // ClassCastException even though every child was found.
      return new PaymentBinding((ConstraintLayout) rootView, autoUnlock, balanceHeader, balanceMark,
          balanceMark1, paymentBg, bottomMark, productList, pageState, startPurchase);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
