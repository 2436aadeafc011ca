/*
 * Binds a premium list screen whose root is a LinearLayout. bind finds the app bar, swipe refresh
 * layout, status layout, RecyclerView and toolbar by id, throwing with the resource name of the
 * first missing one. The constructor keeps all of these except the app bar.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;
import com.google.android.material.appbar.AppBarLayout;
import com.belvenix.app.widgets.ScrollChildSwipeRefreshLayout;

import dmw.mangacat.app.R;

import group.deny.app.widgets.StatusLayout;

import androidx.viewbinding.ViewBinding;

public final class PremiumListBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final ScrollChildSwipeRefreshLayout refresh;

  public final StatusLayout status;

  public final RecyclerView list;

  public final Toolbar toolbar;

  public PremiumListBinding(LinearLayout rootView, ScrollChildSwipeRefreshLayout refresh,
      StatusLayout status, RecyclerView list, Toolbar toolbar) {
    this.rootView = rootView;
    this.refresh = refresh;
    this.status = status;
    this.list = list;
    this.toolbar = toolbar;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static PremiumListBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so a break leaves id on the missing view; for example, without
    // premium_list_view the message ends in :id/premium_list_view.
    missingId: {
      // lyt_appbar is required but has no field; the toolbar is reached directly instead.
      id = R.id.lyt_appbar;
      AppBarLayout lytAppbar = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (lytAppbar == null) {
        break missingId;
      }

      id = R.id.premium_list_refresh;
      ScrollChildSwipeRefreshLayout refresh = (ScrollChildSwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (refresh == null) {
        break missingId;
      }

      id = R.id.premium_list_status;
      StatusLayout status = (StatusLayout) ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = R.id.premium_list_view;
      RecyclerView list = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new PremiumListBinding((LinearLayout) rootView, refresh, status, list, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
