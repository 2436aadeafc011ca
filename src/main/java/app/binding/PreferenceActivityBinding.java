/*
 * Binds a screen whose CoordinatorLayout root holds a toolbar, a RecyclerView list and a
 * StatusLayout. bind requires four child IDs in a fixed order and throws a NullPointerException
 * naming the first one absent. Otherwise it stores three of the views, plus the root, in final
 * fields.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;

import dmw.mangacat.app.R;

import group.deny.app.widgets.StatusLayout;

import androidx.viewbinding.ViewBinding;

public final class PreferenceActivityBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  public final RecyclerView prefersList;

  public final StatusLayout statusLayout;

  public final Toolbar toolbar;

  public PreferenceActivityBinding(@NonNull CoordinatorLayout rootView, RecyclerView prefersList,
      StatusLayout statusLayout, Toolbar toolbar) {
    this.rootView = rootView;
    this.prefersList = prefersList;
    this.statusLayout = statusLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static PreferenceActivityBinding bind(@NonNull View rootView) {
    int id;
    missingId:
    {
      id = R.id.rv_prefers_list;
      RecyclerView prefersList = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (prefersList == null) {
        break missingId;
      }

      id = R.id.status_layout;
      StatusLayout statusLayout = (StatusLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (statusLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Cast to the appcompat Toolbar class; a material toolbar with this ID also passes, since it
      // extends that class.
      Toolbar toolbar = (Toolbar) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.top_panel;
      AppBarLayout topPanel = (AppBarLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (topPanel == null) {
        break missingId;
      }

      return new PreferenceActivityBinding((CoordinatorLayout) rootView, prefersList, statusLayout,
          toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
