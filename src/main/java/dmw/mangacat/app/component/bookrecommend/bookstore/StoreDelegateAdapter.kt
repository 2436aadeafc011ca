/*
 * Wraps the vlayout DelegateAdapter, fixing its third constructor argument to false and adding an
 * item-id lookup by global position.
 */
package dmw.mangacat.app.component.bookrecommend.bookstore

import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.VirtualLayoutManager

class StoreDelegateAdapter : DelegateAdapter {

    constructor(layoutManager: VirtualLayoutManager, hasConsistItemType: Boolean) : super(layoutManager, hasConsistItemType, false)


    // will not cause any NullPointerException here
    fun findItemId(position: Int): Long =
        e(position)?.let { pair ->
            pair.second.getItemId(g(position))
        } ?: -1L


}
