/*
 * Binds each RankingSelect to a row of the ranking screen's left tab list and keeps the selected
 * row's index. Each row compares selectedPosition with its own binding position while binding, so
 * whoever changes the index must redraw the list. Rows with a non-blank active icon URL load it
 * through Glide, showing a color resource while loading or on error.
 */
package com.belvenix.app.ui.ranking.adapter

import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.elritix.domain.model.RankingSelect
import dmw.mangacat.app.R

class RankingTabAdapter : BaseQuickAdapter<RankingSelect, BaseViewHolder>(R.layout.ranking_item_left_tab, ArrayList()) {

    var selectedPosition = 0

    /**
     * Both getters index data directly, so they need a non-empty list and an index within it.
     */
    fun getSelectedItem() = data[selectedPosition]

    /** The same as [getSelectedItem]. */
    fun selectedItem(): RankingSelect = data[selectedPosition]

    override fun convert(helper: BaseViewHolder, item: RankingSelect) {
        helper.setText(R.id.ranking_item_tab_tv, item.rankTitle)
        val tabTextView = helper.getView<android.widget.TextView>(R.id.ranking_item_tab_tv)
        val leftTabImageView = helper.getView<android.widget.ImageView>(R.id.ranking_item_tab_iv)
        val lineView = helper.getView<android.view.View>(R.id.ranking_line)
        val rootLayout = helper.getView<android.view.View>(R.id.root)
        if (selectedPosition == helper.bindingAdapterPosition) {
            tabTextView.isSelected = true
            lineView.visibility = View.VISIBLE
            rootLayout.isSelected = true
        } else {
            tabTextView.isSelected = false
            lineView.visibility = View.INVISIBLE
            rootLayout.isSelected = false
        }

        if (item.iconUrlActive.isNotBlank()) {
            leftTabImageView.visibility = View.VISIBLE
            Glide.with(mContext).load(item.iconUrlActive).error(R.color.color_F7F7FB)
                .placeholder(R.color.color_F7F7FB).into(helper.getView<ImageView>(R.id.ranking_item_tab_iv))
        } else {
            leftTabImageView.visibility = View.GONE
        }

    }
}
