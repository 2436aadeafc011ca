/*
 * Binds the home category strip, a HorizontalScrollView root that holds a LinearLayout of
 * categories. inflate creates the layout detached, adds it to the parent if asked, and then calls
 * bind. bind requires home_category_container and reuses the root as both rootView and
 * categoryScrollView. The container is also reachable as homeCategoryContainer, which points at
 * the same object.
 */
package app.binding;

import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBindings;

import dmw.mangacat.app.R;

import androidx.viewbinding.ViewBinding;

public final class HomeCategoryBinding implements ViewBinding {
  @NonNull
  public final HorizontalScrollView rootView;

  @NonNull
  public final LinearLayout categoryContainer;
  /** The same view as categoryContainer, under the name the item code uses. */
  public final LinearLayout homeCategoryContainer;

  @NonNull
  public final HorizontalScrollView categoryScrollView;

  public HomeCategoryBinding(
              @NonNull HorizontalScrollView rootView,
              @NonNull LinearLayout categoryContainer,
              @NonNull HorizontalScrollView categoryScrollView) {
    this.rootView = rootView;
    this.categoryContainer = categoryContainer;
    this.homeCategoryContainer = this.categoryContainer;
    this.categoryScrollView = categoryScrollView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeCategoryBinding bind(@NonNull View rootView) {

    LinearLayout categoryContainer = (LinearLayout) ViewBindings.findChildViewById(rootView,
        R.id.home_category_container);
    if (categoryContainer == null) {
      String missingId = rootView.getResources()
          .getResourceName(R.id.home_category_container);
      throw new NullPointerException("Missing required view with ID: "
          .concat(missingId));
    }

    // The root is cast instead of looked up by ID, so categoryScrollView and rootView hold one
    // view. A root of another type throws ClassCastException.
    HorizontalScrollView categoryScrollView = (HorizontalScrollView) rootView;

    return new HomeCategoryBinding(categoryScrollView,
        categoryContainer,
        categoryScrollView);
  }

  /** Inflates home_category into parent (attached when asked) and binds its views. */
  @NonNull
  public static HomeCategoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attach set to false and adding the view afterwards keeps the inflated layout
    // as the returned root. When attachToParent is true, parent must not be null, because addView
    // is called on it.
    View root = inflater.inflate(R.layout.home_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
