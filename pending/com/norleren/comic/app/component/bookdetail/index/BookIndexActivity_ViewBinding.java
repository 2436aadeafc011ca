/*
 * Binds the book index screen's toolbar, chapter list, sort and download controls and fast
 * scroller into the activity, and clears them on unbind. The one-argument constructor searches
 * under the window's decor view; the other accepts any root. Each of the five lookups is required,
 * so the layout must contain every id with a matching view type.
 */
package com.norleren.comic.app.component.bookdetail.index;

import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dmw.mangacat.app.R;

import elritix.io.component.widget.FastScroller;
import elritix.io.component.widget.IconTextView;

public class BookIndexActivity_ViewBinding implements Unbinder {
  private BookIndexActivity target;

  public BookIndexActivity_ViewBinding(BookIndexActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BookIndexActivity_ViewBinding(BookIndexActivity target, View source) {
    this.target = target;

    // The toolbar uses the common toolbar id rather than one specific to this screen.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mIndexList = Utils.findRequiredViewAsType(source, R.id.book_index_list, "field 'mIndexList'", RecyclerView.class);
    target.mSortView = Utils.findRequiredViewAsType(source, R.id.book_index_sort, "field 'mSortView'", IconTextView.class);
    target.mDownloadView = Utils.findRequiredViewAsType(source, R.id.book_index_download, "field 'mDownloadView'", IconTextView.class);
    target.mFastScroller = Utils.findRequiredViewAsType(source, R.id.fastscroller, "field 'mFastScroller'", FastScroller.class);
  }

  @Override
  public void unbind() {
    BookIndexActivity target = this.target;
    // A repeated unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mIndexList = null;
    target.mSortView = null;
    target.mDownloadView = null;
    target.mFastScroller = null;
  }
}
