/*
 * Binds the filter search screen. bind checks seven children under the coordinator root and passes
 * six of them, plus the root, into a constructor whose parameter order differs from the field
 * order. Each non-root view is stored twice, under a single letter and under a descriptive alias
 * set from it, so either name reaches the same widget. getRoot returns the coordinator root.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.airbnb.epoxy.EpoxyRecyclerView;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.appbar.AppBarLayout;

import dmw.mangacat.app.R;

import group.deny.app.widgets.StatusLayout;
import androidx.viewbinding.ViewBinding;

public final class FilterSearchBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout a;

  @NonNull
  public final LinearLayoutCompat b;
  /** The same view as b, under the name the item code uses. */
  public final LinearLayoutCompat filterGroup;

  @NonNull
  public final EpoxyRecyclerView c;
  /** The same view as c, under the name the item code uses. */
  public final EpoxyRecyclerView recyclerView;

  @NonNull
  public final AppCompatTextView d;
  /** The same view as d, under the name the item code uses. */
  public final AppCompatTextView searchFilter;

  @NonNull
  public final StatusLayout e;
  /** The same view as e, under the name the item code uses. */
  public final StatusLayout statusLayout;

  @NonNull
  public final SwipeRefreshLayout f;
  /** The same view as f, under the name the item code uses. */
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final Toolbar g;
  /** The same view as g, under the name the item code uses. */
  public final Toolbar toolbar;

  /**
   * Parameters arrive in a different order than the fields are declared: the search filter comes
   * first and the root fourth. Callers must therefore match arguments by type and meaning, not by
   * field position; bind below shows the expected order.
   */
  public FilterSearchBinding(@NonNull AppCompatTextView searchFilter,
      @NonNull LinearLayoutCompat filterGroup, @NonNull Toolbar toolbar,
      @NonNull CoordinatorLayout rootView, @NonNull SwipeRefreshLayout refreshLayout,
      @NonNull EpoxyRecyclerView recyclerView, @NonNull StatusLayout statusLayout) {
    this.a = rootView;
    this.b = filterGroup;
    this.filterGroup = this.b;
    this.c = recyclerView;
    this.recyclerView = this.c;
    this.d = searchFilter;
    this.searchFilter = this.d;
    this.e = statusLayout;
    this.statusLayout = this.e;
    this.f = refreshLayout;
    this.refreshLayout = this.f;
    this.g = toolbar;
    this.toolbar = this.g;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return a;
  }

  @NonNull
  public static FilterSearchBinding bind(@NonNull View view) {
    int id;
    // Each step records its id before looking the child up. Breaking out leaves the id of the
    // first missing view for the error message, and later lookups are skipped.
    missingId: {
      id = R.id.filter_group;
      LinearLayoutCompat filterGroup = ViewBindings.findChildViewById(view, id);
      if (filterGroup == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      EpoxyRecyclerView recyclerView = ViewBindings.findChildViewById(view, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.search_filter;
      AppCompatTextView searchFilter = ViewBindings.findChildViewById(view, id);
      if (searchFilter == null) {
        break missingId;
      }

      id = R.id.status_layout;
      StatusLayout statusLayout = ViewBindings.findChildViewById(view, id);
      if (statusLayout == null) {
        break missingId;
      }

      // The refresh layout is found under tag_list_refresh, not an id that matches its field name,
      // so renaming that id in the layout must be mirrored here.
      id = R.id.tag_list_refresh;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(view, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(view, id);
      if (toolbar == null) {
        break missingId;
      }

      // This id comes from a library's R class rather than the app's own R. The app bar must still
      // be present under it, although the binding keeps no reference to it.
      id = com.appsflyer.R.id.topPanel;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(view, id);
      if (appBarLayout == null) {
        break missingId;
      }

      // The root is cast to CoordinatorLayout, so a layout with another root type throws
      // ClassCastException here after all lookups have passed.
      return new FilterSearchBinding(searchFilter, filterGroup, toolbar, (CoordinatorLayout) view,
          refreshLayout, recyclerView, statusLayout);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
