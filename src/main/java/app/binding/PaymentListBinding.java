/*
 * Binds the payment list screen: a CoordinatorLayout root with an app bar, a toolbar, a
 * swipe-refresh container, a status layout and the payment RecyclerView. bind looks up five
 * children in a fixed order and passes four of them, plus the cast root, to the constructor. The
 * app bar only has to exist. The first ID not found is named in a NullPointerException.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;
import com.google.android.material.appbar.AppBarLayout;
import com.belvenix.app.widgets.ScrollChildSwipeRefreshLayout;

import dmw.mangacat.app.R;

import group.deny.app.widgets.StatusLayout;

import androidx.viewbinding.ViewBinding;

public final class PaymentListBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final RecyclerView paymentList;

  @NonNull
  public final StatusLayout pageState;

  @NonNull
  public final ScrollChildSwipeRefreshLayout refreshLayout;

  @NonNull
  public final Toolbar toolbar;

  /**
   * The constructor takes the toolbar first and the root second, an order that differs from the
   * fields. bind passes its arguments in this order.
   */
  public PaymentListBinding(
      @NonNull Toolbar toolbar,
      @NonNull CoordinatorLayout rootView,
      @NonNull RecyclerView paymentList,
      @NonNull ScrollChildSwipeRefreshLayout refreshLayout,
      @NonNull StatusLayout pageState) {
    this.rootView = rootView;
    this.paymentList = paymentList;
    this.pageState = pageState;
    this.refreshLayout = refreshLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentListBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the ID being looked up, so breaking out of any nested check leaves it naming
    // the absent view. A missing payment_refresh, for example, is reported after appbar,
    // payment_list and payment_page_state were found.
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (appbar != null) {
        id = R.id.payment_list;
        RecyclerView paymentList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
        if (paymentList != null) {
          id = R.id.payment_page_state;
          StatusLayout pageState = (StatusLayout) ViewBindings.findChildViewById(rootView, id);
          if (pageState != null) {
            id = R.id.payment_refresh;
            ScrollChildSwipeRefreshLayout refreshLayout =
                (ScrollChildSwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout != null) {
              id = R.id.toolbar;
              Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
              if (toolbar != null) {
                // This is reached only after all five lookups succeeded. A root that is not a
                // CoordinatorLayout throws ClassCastException at this cast.
                return new PaymentListBinding(toolbar, (CoordinatorLayout) rootView,
                        paymentList, refreshLayout, pageState);
              }
            }
          }
        }
      }
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
