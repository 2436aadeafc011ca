/*
 * Binds a CoordinatorLayout-rooted list screen whose Epoxy RecyclerView, SwipeRefreshLayout,
 * StatusLayout and toolbar are looked up by id and kept as fields. bind checks the children in a
 * fixed order and throws a NullPointerException naming the first missing id. A layout change that
 * drops or renames one of them therefore fails on bind, not later when the field is used.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.airbnb.epoxy.EpoxyRecyclerView;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.appbar.AppBarLayout;

import dmw.mangacat.app.R;

import group.deny.app.widgets.StatusLayout;

import androidx.viewbinding.ViewBinding;

public final class HomeMoreBinding implements ViewBinding {
  public final CoordinatorLayout root;

  public final EpoxyRecyclerView homeMoreList;

  public final SwipeRefreshLayout homeMoreRefresh;

  public final StatusLayout homeMoreState;

  public final Toolbar toolbar;

  public HomeMoreBinding(CoordinatorLayout root, EpoxyRecyclerView homeMoreList,
      SwipeRefreshLayout homeMoreRefresh, StatusLayout homeMoreState, Toolbar toolbar) {
    this.root = root;
    this.homeMoreList = homeMoreList;
    this.homeMoreRefresh = homeMoreRefresh;
    this.homeMoreState = homeMoreState;
    this.toolbar = toolbar;
  }

  @Override
  public final View getRoot() {
    return root;
  }

  @NonNull
  public static HomeMoreBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup below breaks out of this labelled block on null, so falling through to the
    // return is the only path that builds a binding.
    missingId: {
      id = R.id.home_more_list;
      EpoxyRecyclerView homeMoreList = (EpoxyRecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (homeMoreList == null) {
        break missingId;
      }

      id = R.id.home_more_refresh;
      SwipeRefreshLayout homeMoreRefresh = (SwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (homeMoreRefresh == null) {
        break missingId;
      }

      id = R.id.home_more_state;
      StatusLayout homeMoreState = (StatusLayout) ViewBindings.findChildViewById(rootView, id);
      if (homeMoreState == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The app bar id is taken from a library's resource class
      id = com.appsflyer.R.id.topPanel;
      // The app bar must exist for bind to succeed, although it is not passed to the constructor.
      AppBarLayout topPanel = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (topPanel == null) {
        break missingId;
      }

      // The root cast runs after every child is found, so a wrong root type shows up as
      // ClassCastException rather than as a missing-view error.
      return new HomeMoreBinding((CoordinatorLayout) rootView, homeMoreList, homeMoreRefresh,
          homeMoreState, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
