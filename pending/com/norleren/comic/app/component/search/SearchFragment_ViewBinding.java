/*
 * Binds the search fragment's result list and status layout from the view it is given, and
 * releases them on unbind. There is no activity-style constructor, so the caller must pass the
 * fragment's root view, which must contain both ids.
 */
package com.norleren.comic.app.component.search;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norleren.comic.app.widget.StatusLayout;

import dmw.mangacat.app.R;

public class SearchFragment_ViewBinding implements Unbinder {
  private SearchFragment target;

  public SearchFragment_ViewBinding(SearchFragment target, View source) {
    this.target = target;

    target.mSearchList = Utils.findRequiredViewAsType(source, R.id.search_result_list, "field 'mSearchList'", RecyclerView.class);
    target.mStatusLayout = Utils.findRequiredViewAsType(source, R.id.search_result_status, "field 'mStatusLayout'", StatusLayout.class);
  }

  @Override
  public void unbind() {
    SearchFragment target = this.target;
    // Target is cleared before the fields, so repeated unbind calls throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSearchList = null;
    target.mStatusLayout = null;
  }
}
