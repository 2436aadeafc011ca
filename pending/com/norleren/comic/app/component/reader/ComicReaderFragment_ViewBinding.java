/*
 * Wires the reader fragment's views into its fields and clears them again. The constructor looks
 * up each id in the given root view and assigns the matching field of the fragment. unbind nulls
 * the same fields and works once per binding.
 */
package com.norleren.comic.app.component.reader;

import androidx.appcompat.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norleren.comic.app.widget.StatusLayout;

import dmw.mangacat.app.R;

public class ComicReaderFragment_ViewBinding implements Unbinder {
  private ComicReaderFragment target;

  public ComicReaderFragment_ViewBinding(ComicReaderFragment target, View source) {
    this.target = target;

    // Each lookup passes a field label that is used in the failure message when the id is missing
    // from the layout. Typed lookups also cast, so the toolbar, list, status and controller views
    // must be of the named classes, while the rest stay plain Views.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mNightCover = Utils.findRequiredView(source, R.id.comic_reader_night_cover, "field 'mNightCover'");
    target.mShareView = Utils.findRequiredView(source, R.id.reader_toolbar_share, "field 'mShareView'");
    target.mDownloadView = Utils.findRequiredView(source, R.id.reader_toolbar_download, "field 'mDownloadView'");
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.comic_list, "field 'mRecyclerView'", ComicList.class);
    target.mStatusLayout = Utils.findRequiredViewAsType(source, R.id.comic_reader_status, "field 'mStatusLayout'", StatusLayout.class);
    target.mControllerView = Utils.findRequiredViewAsType(source, R.id.comic_reader_controller, "field 'mControllerView'", PageControllerView.class);
    target.mOverflowView = Utils.findRequiredView(source, R.id.reader_toolbar_overflow, "field 'mOverflowView'");
    target.mReportCheck = Utils.findRequiredView(source, R.id.reader_toolbar_report, "field 'mReportCheck'");
  }

  @Override
  public void unbind() {
    ComicReaderFragment target = this.target;
    // Nulling target first makes a second unbind call fail here instead of clearing a fragment
    // that was already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mNightCover = null;
    target.mShareView = null;
    target.mDownloadView = null;
    target.mRecyclerView = null;
    target.mStatusLayout = null;
    target.mControllerView = null;
    target.mOverflowView = null;
    target.mReportCheck = null;
  }
}
