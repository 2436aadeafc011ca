/*
 * Binds the search hint fragment's history area, history container and clear control, the
 * recommend list and the hot container, then nulls all five on unbind. Only the root view passed
 * in is searched.
 */
package com.norleren.comic.app.component.search;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dmw.mangacat.app.R;

import elritix.io.component.widget.FlowLayout;

public class SearchHintFragment_ViewBinding implements Unbinder {
  private SearchHintFragment target;

  public SearchHintFragment_ViewBinding(SearchHintFragment target, View source) {
    this.target = target;

    // mHistoryArea and mHistoryClear are fetched as plain Views, so any view type works for them.
    // The other three must be LinearLayoutCompat, RecyclerView and FlowLayout, or the cast fails.
    target.mHistoryArea = Utils.findRequiredView(source, R.id.search_hint_history, "field 'mHistoryArea'");
    target.mHistoryContainer = Utils.findRequiredViewAsType(source, R.id.search_history_container, "field 'mHistoryContainer'", LinearLayoutCompat.class);
    target.mHistoryClear = Utils.findRequiredView(source, R.id.search_history_clear, "field 'mHistoryClear'");
    target.mRecommendList = Utils.findRequiredViewAsType(source, R.id.search_hint_recommend_list, "field 'mRecommendList'", RecyclerView.class);
    target.mHotContainer = Utils.findRequiredViewAsType(source, R.id.search_hint_hot_container, "field 'mHotContainer'", FlowLayout.class);
  }

  @Override
  public void unbind() {
    SearchHintFragment target = this.target;
    // Nulling target before the fields makes a second unbind throw instead of repeating the clear.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHistoryArea = null;
    target.mHistoryContainer = null;
    target.mHistoryClear = null;
    target.mRecommendList = null;
    target.mHotContainer = null;
  }
}
