/*
 * Binds a filter panel whose root is a FrameLayout, exposing the group container, the two
 * FlowLayout option areas and the submit control. bind() checks seven ids in order and throws at
 * the first absent one. The two section titles and the search_filter view must therefore exist for
 * success, though no field holds them. The submit view is reachable under two field names that
 * share one reference.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import androidx.viewbinding.ViewBindings;

import dmw.mangacat.app.R;

import androidx.viewbinding.ViewBinding;

import elritix.io.component.widget.FlowLayout;

public final class FilterPanelBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final LinearLayoutCompat filterGroup;

  @NonNull
  public final FlowLayout filterSort;

  @NonNull
  public final FlowLayout filterStatus;

  @NonNull
  public final AppCompatTextView filterSubmit;
  /** The same view as filterSubmit, under the name the item code uses. */
  public final AppCompatTextView submitButton;

  /**
   * Copies the references as given and sets submitButton from filterSubmit; it does no checks of
   * its own.
   */
  public FilterPanelBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayoutCompat filterGroup, @NonNull FlowLayout filterSort,
      @NonNull FlowLayout filterStatus, @NonNull AppCompatTextView filterSubmit) {
    this.rootView = rootView;
    this.filterGroup = filterGroup;
    this.filterSort = filterSort;
    this.filterStatus = filterStatus;
    this.filterSubmit = filterSubmit;
    this.submitButton = this.filterSubmit;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static FilterPanelBinding bind(@NonNull View rootView) {
    // Holds the id under test so the throw after the block reports the one that failed.
    int id;
    missingId: {
      id = R.id.filter_group;
      LinearLayoutCompat filterGroup = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (filterGroup == null) {
        break missingId;
      }

      id = R.id.filter_sort;
      FlowLayout filterSort = (FlowLayout) ViewBindings.findChildViewById(rootView, id);
      if (filterSort == null) {
        break missingId;
      }

      // Title views are checked for presence only; a failed lookup jumps straight past every
      // remaining check.
      id = R.id.filter_sort_title;
      TextView filterSortTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (filterSortTitle == null) {
        break missingId;
      }

      id = R.id.filter_status;
      FlowLayout filterStatus = (FlowLayout) ViewBindings.findChildViewById(rootView, id);
      if (filterStatus == null) {
        break missingId;
      }

      id = R.id.filter_status_title;
      TextView filterStatusTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (filterStatusTitle == null) {
        break missingId;
      }

      id = R.id.filter_submit;
      AppCompatTextView filterSubmit = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (filterSubmit == null) {
        break missingId;
      }

      // search_filter is looked up last, so a layout missing both it and filter_sort reports
      // filter_sort, the earlier one.
      id = R.id.search_filter;
      AppCompatTextView searchFilter = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (searchFilter == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the root is not a FrameLayout; missing children
      // never reach it.
      return new FilterPanelBinding((FrameLayout) rootView, filterGroup, filterSort, filterStatus,
          filterSubmit);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
