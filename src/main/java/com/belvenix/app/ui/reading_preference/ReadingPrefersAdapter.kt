/*
 * Binds each Prefer row to its class name and a selected or unselected icon, chosen by whether
 * isChecked equals 1.
 */
package com.belvenix.app.ui.reading_preference

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import dmw.mangacat.app.R
import app.reading.prefer.Prefer

class ReadingPrefersAdapter : BaseQuickAdapter<Prefer, BaseViewHolder>(dmw.mangacat.app.R.layout.item_reading_prefer_layout) {

    override fun convert(helper: BaseViewHolder, item: Prefer) {
        helper
            .addOnClickListener(R.id.iv_preferred)
            .setImageResource(
                R.id.iv_preferred,
                if (item.isChecked == 1) dmw.mangacat.app.R.drawable.ic_reading_preferred_selected
                else R.drawable.ic_reading_preferred_unselected
            )
            .setText(R.id.tv_class_name, item.className)
    }
}
