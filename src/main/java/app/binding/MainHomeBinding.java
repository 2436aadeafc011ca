/*
 * Binds the main home screen: a CoordinatorLayout root holding a fragment container and a bottom
 * navigation bar. bind requires both children, in that order, throws with the first missing id's
 * resource name, and keeps only the navigation bar. The root is cast last and returned by getRoot.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;

import com.belvenix.app.widgets.bottomnavigation.LottieBottomNav;

import dmw.mangacat.app.R;
import androidx.viewbinding.ViewBinding;

public final class MainHomeBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final LottieBottomNav navigation;

  public MainHomeBinding(@NonNull final CoordinatorLayout rootView,
      @NonNull final LottieBottomNav navigation) {
    this.rootView = rootView;
    this.navigation = navigation;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static MainHomeBinding bind(@NonNull final View rootView) {
    int id;
    missingId: {
      // The fragment container must be present, but no field keeps it.
      id = R.id.main_home_container;
      final FragmentContainerView mainHomeContainer = (FragmentContainerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (mainHomeContainer == null) {
        break missingId;
      }

      id = R.id.main_home_navigation;
      final LottieBottomNav mainHomeNavigation = (LottieBottomNav) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (mainHomeNavigation == null) {
        break missingId;
      }

      // A root of another type throws ClassCastException here, after both children were found.
      return new MainHomeBinding((CoordinatorLayout) rootView, mainHomeNavigation);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
