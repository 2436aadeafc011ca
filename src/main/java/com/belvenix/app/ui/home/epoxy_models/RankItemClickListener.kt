/*
 * Declares an OnItemClickListener subclass for BaseQuickAdapter lists that overrides the
 * single-item click callback.
 */
package com.belvenix.app.ui.home.epoxy_models

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener

class RankItemClickListener : OnItemClickListener() {
    override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>?, view: View, position: Int) {
        throw NullPointerException()
    }

}
