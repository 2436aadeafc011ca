/*
 * Gives typed access to a CoordinatorLayout screen with a FrameLayout, a MaterialCardView, an
 * EpoxyRecyclerView, an AppCompatEditText, a cancel image, a Toolbar and an AppBarLayout. bind
 * looks up these seven children in order and throws with the resource name of the first one
 * missing. It keeps five; the card and the AppBarLayout are only checked for presence. The list is
 * also reachable through a second field holding the same reference.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.appsflyer.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.card.MaterialCardView;

public final class SearchBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final EpoxyRecyclerView recyclerView;
  /** The same view as recyclerView, under the name the screen code uses. */
  public final EpoxyRecyclerView rvSearchBooks;

  @NonNull
  public final AppCompatEditText searchView;

  @NonNull
  public final AppCompatImageView searchViewCancel;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Parameter order differs from lookup order only in naming: bind passes the view found as
   * rv_search_books in the recyclerView slot.
   */
  public SearchBinding(@NonNull CoordinatorLayout rootView, @NonNull FrameLayout container,
      @NonNull EpoxyRecyclerView recyclerView, @NonNull AppCompatEditText searchView,
      @NonNull AppCompatImageView searchViewCancel, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.container = container;
    this.recyclerView = recyclerView;
    this.rvSearchBooks = this.recyclerView;
    this.searchView = searchView;
    this.searchViewCancel = searchViewCancel;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it holds the id whose view was missing.
    int id;
    missingId: {
      // Here R is the imported com.appsflyer R class, so container and topPanel resolve there,
      // while each other id is qualified with the app's R.
      id = R.id.container;
      FrameLayout container = (FrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = dmw.mangacat.app.R.id.rv_container;
      // Presence check only; the card is not passed to the constructor.
      MaterialCardView rvContainer = (MaterialCardView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (rvContainer == null) {
        break missingId;
      }

      id = dmw.mangacat.app.R.id.rv_search_books;
      // Stored as recyclerView, and the constructor points rvSearchBooks at the same reference.
      EpoxyRecyclerView rvSearchBooks = (EpoxyRecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (rvSearchBooks == null) {
        break missingId;
      }

      id = dmw.mangacat.app.R.id.search_view;
      AppCompatEditText searchView = (AppCompatEditText) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = dmw.mangacat.app.R.id.search_view_cancel;
      AppCompatImageView searchViewCancel =
          (AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (searchViewCancel == null) {
        break missingId;
      }

      id = dmw.mangacat.app.R.id.toolbar;
      Toolbar toolbar = (Toolbar) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Presence check only; for example, if only this lookup fails, id is R.id.topPanel and the
      // message names it.
      id = R.id.topPanel;
      AppBarLayout topPanel = (AppBarLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (topPanel == null) {
        break missingId;
      }

      // The root is cast last, so a root that is no CoordinatorLayout throws ClassCastException
      // only after all seven children were found.
      return new SearchBinding((CoordinatorLayout) rootView, container, rvSearchBooks, searchView,
          searchViewCancel, toolbar);
    }
    // Reached only through a break; getResourceName turns the stored id into its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
