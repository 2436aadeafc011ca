package com.belvenix.app.ui.home.epoxy_models

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener

/**
 * Position is used as an index into recommend.categoryNew; both lists must hold the same items.
 */
class GenresItemClickListener(private val item: GenresItem) : OnItemClickListener() {
    override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>?, view: View, position: Int) {
        item.listener?.invoke(item.recommend.categoryNew[position])
    }
}
