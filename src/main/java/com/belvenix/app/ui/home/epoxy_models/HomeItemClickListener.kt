/*
 * Handles item clicks from a BaseQuickAdapter list through the onSimpleItemClick hook, which
 * receives the adapter, the clicked view and its position.
 */
package com.belvenix.app.ui.home.epoxy_models

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener

class HomeItemClickListener() : OnItemClickListener() {
    override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>?, view: View, position: Int) {
        throw NullPointerException()
    }


}
