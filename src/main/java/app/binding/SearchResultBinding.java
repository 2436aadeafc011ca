/*
 * Binds a search results screen rooted at a LinearLayoutCompat: a filter group, a text control,
 * the results RecyclerView and a StatusLayout. bind() checks four ids in order and throws naming
 * the first absent one. The status view is also published as statusLayout, the same object under a
 * second name.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;

import dmw.mangacat.app.R;

import androidx.viewbinding.ViewBinding;

import group.deny.app.widgets.StatusLayout;

public final class SearchResultBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final LinearLayoutCompat filterGroup;

  @NonNull
  public final AppCompatTextView searchButton;

  @NonNull
  public final RecyclerView searchResultList;

  @NonNull
  public final StatusLayout searchResultStatus;
  /** The same view as searchResultStatus, under the name the screen code uses. */
  public final StatusLayout statusLayout;

  /**
   * searchButton receives whatever is passed in its slot; when built by bind, that is the view
   * found under the search_filter id.
   */
  public SearchResultBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayoutCompat filterGroup, @NonNull AppCompatTextView searchButton,
      @NonNull RecyclerView searchResultList, @NonNull StatusLayout searchResultStatus) {
    this.rootView = rootView;
    this.filterGroup = filterGroup;
    this.searchButton = searchButton;
    this.searchResultList = searchResultList;
    this.searchResultStatus = searchResultStatus;
    this.statusLayout = this.searchResultStatus;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchResultBinding bind(@NonNull View rootView) {
    // Set before each lookup so the throw names the id that was being searched.
    int id;
    missingId: {
      id = R.id.filter_group;
      LinearLayoutCompat filterGroup = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (filterGroup == null) {
        break missingId;
      }

      // This lookup supplies the searchButton field, so bind depends on a search_filter id in the
      // layout; renaming or removing it makes bind throw.
      id = R.id.search_filter;
      AppCompatTextView searchFilter = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (searchFilter == null) {
        break missingId;
      }

      id = R.id.search_result_list;
      RecyclerView searchResultList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (searchResultList == null) {
        break missingId;
      }

      id = R.id.search_result_status;
      StatusLayout searchResultStatus = (StatusLayout) ViewBindings.findChildViewById(rootView, id);
      if (searchResultStatus == null) {
        break missingId;
      }

      // Arguments follow the constructor's order, with searchFilter placed in the searchButton
      // position.
      return new SearchResultBinding((LinearLayoutCompat) rootView, filterGroup, searchFilter,
          searchResultList, searchResultStatus);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
