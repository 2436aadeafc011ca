/*
 * Binds a mission list screen: a coordinator root that holds a refreshable list, a status layout
 * and a toolbar inside an app bar. bind requires five ids and throws naming the first one absent.
 * Three of the kept views are exposed under two field names each, both pointing at the same
 * object.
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

public final class MissionListBinding implements androidx.viewbinding.ViewBinding {
  public final CoordinatorLayout rootView;

  public final EpoxyRecyclerView missionList;
  /** The same view as missionList, under the name the screen code uses. */
  public final EpoxyRecyclerView recyclerView;

  public final SwipeRefreshLayout missionRefresh;
  /** The same view as missionRefresh, under the name the screen code uses. */
  public final SwipeRefreshLayout refreshLayout;

  public final StatusLayout missionStatus;
  /** The same view as missionStatus, under the name the screen code uses. */
  public final StatusLayout statusLayout;

  public final Toolbar toolbar;

  /**
   * Each alias is copied from the field assigned on the line before. Moving an alias above its
   * source would read that field while it is still null and leave the alias null.
   */
  public MissionListBinding(CoordinatorLayout rootView, EpoxyRecyclerView missionList,
      SwipeRefreshLayout missionRefresh, StatusLayout missionStatus, Toolbar toolbar) {
    this.rootView = rootView;
    this.missionList = missionList;
    this.recyclerView = this.missionList;
    this.missionRefresh = missionRefresh;
    this.refreshLayout = this.missionRefresh;
    this.missionStatus = missionStatus;
    this.statusLayout = this.missionStatus;
    this.toolbar = toolbar;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * The root must be a CoordinatorLayout. The cast happens only after all five lookups succeed.
   */
  @NonNull
  public static MissionListBinding bind(@NonNull View rootView) {
    // Every required child is looked up in turn; the first missing one ends in the exception below.
    int id;
    missingId: {
      id = R.id.mission_list;
      EpoxyRecyclerView missionList = (EpoxyRecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (missionList == null) {
        break missingId;
      }

      id = R.id.mission_refresh;
      SwipeRefreshLayout missionRefresh = (SwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (missionRefresh == null) {
        break missingId;
      }

      id = R.id.mission_status;
      StatusLayout missionStatus = (StatusLayout) ViewBindings.findChildViewById(rootView, id);
      if (missionStatus == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Unlike the other ids, this one is read from another package's R class. The app bar is
      // required but not stored.
      id = com.appsflyer.R.id.topPanel;
      AppBarLayout topPanel = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (topPanel == null) {
        break missingId;
      }

      return new MissionListBinding((CoordinatorLayout) rootView, missionList, missionRefresh,
          missionStatus, toolbar);
    }
    // id holds the id set before the failing lookup. So a missing toolbar reports the toolbar id
    // even though the list, refresh and status views were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
