/*
 * Binds a record list page whose CoordinatorLayout root holds an app bar, a toolbar, a
 * RecyclerView inside a swipe-refresh container, and a StatusLayout for page state. bind looks up
 * five ids, appbar first, and throws a NullPointerException naming the first absent one. The app
 * bar is checked but not stored.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import androidx.viewbinding.ViewBindings;
import com.belvenix.app.widgets.ScrollChildSwipeRefreshLayout;

import dmw.mangacat.app.R;

import group.deny.app.widgets.StatusLayout;

import androidx.viewbinding.ViewBinding;

public final class RecordPageBinding implements ViewBinding {
  public final CoordinatorLayout rootView;

  public final RecyclerView recordList;

  public final ScrollChildSwipeRefreshLayout recordRefresh;

  public final StatusLayout subPageState;

  public final Toolbar toolbar;

  /**
   * Unlike the other fields, the toolbar comes first in the parameter list, ahead of the root, so
   * positional callers must pass it there.
   */
  public RecordPageBinding(Toolbar toolbar, CoordinatorLayout rootView,
      RecyclerView recordList, ScrollChildSwipeRefreshLayout recordRefresh,
      StatusLayout subPageState) {
    this.rootView = rootView;
    this.recordList = recordList;
    this.recordRefresh = recordRefresh;
    this.subPageState = subPageState;
    this.toolbar = toolbar;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static RecordPageBinding bind(@NonNull View rootView) {
    // Tracks the id under test so that the throw below names the right one.
    int id;
    missingId: {
      // appbar is checked before the list, so a layout missing both reports appbar.
      id = R.id.appbar;
      AppBarLayout appbar = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.record_list_view;
      RecyclerView recordList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recordList == null) {
        break missingId;
      }

      id = R.id.record_refresh;
      ScrollChildSwipeRefreshLayout recordRefresh = (ScrollChildSwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (recordRefresh == null) {
        break missingId;
      }

      id = R.id.sub_page_state;
      StatusLayout subPageState = (StatusLayout) ViewBindings.findChildViewById(rootView, id);
      if (subPageState == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Arguments follow the constructor's toolbar-first order, and the root cast happens only
      // after all five lookups succeed.
      return new RecordPageBinding(toolbar, (CoordinatorLayout) rootView, recordList,
          recordRefresh, subPageState);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
