/*
 * Binds the same-author list screen: a CoordinatorLayout root with a divider, a toolbar, a top app
 * bar, a swipe-refresh container, a status layout and the author RecyclerView. bind looks up six
 * children in a fixed order and keeps five of them plus the cast root. The top app bar only has to
 * exist. The first ID not found is named in a NullPointerException.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.viewbinding.ViewBindings;
import com.google.android.material.appbar.AppBarLayout;

import dmw.mangacat.app.R;

import group.deny.app.widgets.StatusLayout;

import androidx.viewbinding.ViewBinding;

public final class SameAuthorListBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  /**
   * divider is held as a plain View, since bind does not cast it.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final RecyclerView authorList;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final StatusLayout pageState;

  @NonNull
  public final Toolbar toolbar;

  public SameAuthorListBinding(
              @NonNull CoordinatorLayout rootView,
              @NonNull View divider,
              @NonNull RecyclerView authorList,
              @NonNull SwipeRefreshLayout refreshLayout,
              @NonNull StatusLayout pageState,
              @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.divider = divider;
    this.authorList = authorList;
    this.refreshLayout = refreshLayout;
    this.pageState = pageState;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SameAuthorListBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so falling out of this labeled block after a failed check
    // leaves the missing view's ID for the message. A missing toolbar, for instance, is reported
    // after the first four views were found.
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider != null) {
        id = R.id.same_author_list_list;
        RecyclerView authorList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
        if (authorList != null) {
          id = R.id.same_author_list_refresh;
          SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
          if (refreshLayout != null) {
            id = R.id.same_author_list_state;
            StatusLayout pageState = (StatusLayout) ViewBindings.findChildViewById(rootView, id);
            if (pageState != null) {
              id = R.id.toolbar;
              Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
              if (toolbar != null) {
                // This ID comes from the R class of the com.appsflyer package rather than the
                // app's own R. It is still searched for under the same root and must be an
                // AppBarLayout.
                id = com.appsflyer.R.id.topPanel;
                AppBarLayout topPanel = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
                if (topPanel != null) {
                  return new SameAuthorListBinding((CoordinatorLayout) rootView, divider,
                          authorList, refreshLayout, pageState, toolbar);
                }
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
