/*
 * Forwards a click in the banner list to the item's optional listener, passing the app link and
 * title of the banner at the clicked position.
 */
package com.belvenix.app.ui.home.epoxy_models

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener

class ChannelsWithTitleClickListener internal constructor(private val item: ChannelsWithTitleItem) : OnItemClickListener() {
    override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>?, view: View, position: Int) {
        // The adapter position is used directly as an index into recommend.banners, so the list
        // shown must hold those banners in the same order.
        item.listener?.invoke(item.recommend.banners[position].appLink, item.recommend.banners[position].title)
    }
}
