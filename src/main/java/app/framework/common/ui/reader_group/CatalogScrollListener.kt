/*
 * A scroll listener that mirrors one list value into the fragment and ignores state changes.
 */
package app.framework.common.ui.reader_group

import android.widget.AbsListView

/** Keeps the fragment told which row the catalog list shows first as it scrolls. */
class CatalogScrollListener(val fragment: WelvaNoFragment) : AbsListView.OnScrollListener {
    override fun onScrollStateChanged(view: AbsListView, scrollState: Int) {
    }

    override fun onScroll(view: AbsListView, firstVisibleItem: Int, visibleItemCount: Int, totalItemCount: Int) {
        // Written on every scroll report, so the fragment always holds the latest row. E.g. once
        // row 12 sits at the top, firstVisiblePosition is 12.
        fragment.firstVisiblePosition = firstVisibleItem
    }
}
