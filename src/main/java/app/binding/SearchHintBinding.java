/*
 * Binds the search hint page. bind runs seven required lookups in a fixed order inside a labeled
 * block and breaks out at the first null; otherwise it casts the root to NestedScrollView and
 * builds the binding. id is set before each lookup, so after a break it names the missing view,
 * and its resource name goes into the NullPointerException. The constructor sets every final field
 * once, with parameters in the same order as the lookups.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;

import dmw.mangacat.app.R;

import elritix.io.component.widget.FlowLayout;

import androidx.viewbinding.ViewBinding;

/**
 * Holds the search page views: a recommendation list, history and hot-word flow containers, their
 * titles, and a clear-all button, under a NestedScrollView root.
 */
public final class SearchHintBinding implements ViewBinding {
  public final NestedScrollView root;

  /**
   * Holds a child view found in bind; none of these fields is null when bind returned normally.
   */
  public final RecyclerView searchHintRecommendList;

  public final AppCompatImageView searchHistoryClearAll;

  public final FlowLayout searchHistoryContainer;

  public final TextView searchHistoryTitle;

  public final FlowLayout searchHotContainer;

  public final TextView searchHotTitle;

  public final TextView searchRecommendTitle;

  /**
   * Parameters are positional and several share a type (three TextViews and two FlowLayouts), so
   * swapping two of them still compiles and puts the titles or containers in the wrong fields.
   */
  public SearchHintBinding(NestedScrollView root, RecyclerView searchHintRecommendList,
      AppCompatImageView searchHistoryClearAll, FlowLayout searchHistoryContainer,
      TextView searchHistoryTitle, FlowLayout searchHotContainer, TextView searchHotTitle,
      TextView searchRecommendTitle) {
    this.root = root;
    this.searchHintRecommendList = searchHintRecommendList;
    this.searchHistoryClearAll = searchHistoryClearAll;
    this.searchHistoryContainer = searchHistoryContainer;
    this.searchHistoryTitle = searchHistoryTitle;
    this.searchHotContainer = searchHotContainer;
    this.searchHotTitle = searchHotTitle;
    this.searchRecommendTitle = searchRecommendTitle;
  }

  @Override
  public final View getRoot() {
    return root;
  }

  @NonNull
  public static SearchHintBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The recommendation list is checked first, so a page missing every view reports
      // search_hint_recommend_list.
      id = R.id.search_hint_recommend_list;
      RecyclerView searchHintRecommendList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (searchHintRecommendList == null) {
        break missingId;
      }

      id = R.id.search_history_clear_all;
      // Any view here that is not an AppCompatImageView fails the cast with ClassCastException,
      // not the missing-view exception.
      AppCompatImageView searchHistoryClearAll = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (searchHistoryClearAll == null) {
        break missingId;
      }

      // History and hot words share the FlowLayout type, so a swapped id would still pass the cast
      // and bind the wrong container.
      id = R.id.search_history_container;
      FlowLayout searchHistoryContainer = (FlowLayout) ViewBindings.findChildViewById(rootView, id);
      if (searchHistoryContainer == null) {
        break missingId;
      }

      id = R.id.search_history_title;
      // Each of the three titles is required, so a layout that drops one section's title fails to
      // bind even if that section's container is present.
      TextView searchHistoryTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (searchHistoryTitle == null) {
        break missingId;
      }

      id = R.id.search_hot_container;
      FlowLayout searchHotContainer = (FlowLayout) ViewBindings.findChildViewById(rootView, id);
      if (searchHotContainer == null) {
        break missingId;
      }

      id = R.id.search_hot_title;
      TextView searchHotTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (searchHotTitle == null) {
        break missingId;
      }

      id = R.id.search_recommend_title;
      TextView searchRecommendTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (searchRecommendTitle == null) {
        break missingId;
      }

      // The root cast assumes a NestedScrollView; any other root throws ClassCastException instead
      // of the missing-view error.
      return new SearchHintBinding((NestedScrollView) rootView, searchHintRecommendList,
          searchHistoryClearAll, searchHistoryContainer, searchHistoryTitle, searchHotContainer,
          searchHotTitle, searchRecommendTitle);
    }
    // Reached only through a break, so id is the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
