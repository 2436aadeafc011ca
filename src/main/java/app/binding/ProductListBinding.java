/*
 * Binds a list screen on a CoordinatorLayout holding an Epoxy list, a StatusLayout for page
 * states, and a toolbar. bind checks four ids in order and throws a NullPointerException with the
 * resource name of the first one not found. The app bar is required but not stored.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.epoxy.EpoxyRecyclerView;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.appbar.AppBarLayout;

import dmw.mangacat.app.R;

import group.deny.app.widgets.StatusLayout;

public final class ProductListBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final EpoxyRecyclerView productList;

  @NonNull
  public final StatusLayout pageState;

  @NonNull
  public final Toolbar toolbar;

  public ProductListBinding(@NonNull CoordinatorLayout rootView,
      @NonNull EpoxyRecyclerView productList, @NonNull StatusLayout pageState,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.productList = productList;
    this.pageState = pageState;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.product_list;
      EpoxyRecyclerView productList = (EpoxyRecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (productList == null) {
        break missingId;
      }

      // Cast to the app's StatusLayout widget. A view of another type under this id makes the cast
      // throw ClassCastException instead of the missing-view error.
      id = R.id.product_page_state;
      StatusLayout pageState = (StatusLayout) ViewBindings.findChildViewById(rootView, id);
      if (pageState == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The id comes from a library's R class. The AppBarLayout found here only gates success and
      // is then dropped, so the binding has no field for it.
      id = com.appsflyer.R.id.topPanel;
      AppBarLayout topPanel = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (topPanel == null) {
        break missingId;
      }

      // The root is cast last, after all children are found, so a wrong root type shows up only
      // once every id resolves.
      return new ProductListBinding((CoordinatorLayout) rootView, productList, pageState, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
