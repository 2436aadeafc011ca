/*
 * Binds the read-log activity's toolbar, refresh layout and list to its fields and clears them on
 * unbind.
 */
package com.norleren.comic.app.component.readlog;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dmw.mangacat.app.R;

public class ReadLogActivity_ViewBinding implements Unbinder {
  private ReadLogActivity target;

  public ReadLogActivity_ViewBinding(ReadLogActivity target) {
    // Activities bind against their window's decor view, so the layout must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  public ReadLogActivity_ViewBinding(ReadLogActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mLayout = Utils.findRequiredViewAsType(source, R.id.reader_log_refresh, "field 'mLayout'", SwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.reader_log_list, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ReadLogActivity target = this.target;
    // Clearing target first makes a repeated unbind fail with this exception rather than touching
    // the activity again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mLayout = null;
    target.mRecyclerView = null;
  }
}
