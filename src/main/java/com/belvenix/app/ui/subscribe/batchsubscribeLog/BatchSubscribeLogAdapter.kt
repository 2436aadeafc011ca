/*
 * Renders each BatchSubscribeDetail as an item_batch_record row showing only its chapter title; it
 * starts empty, and the fragment fills it through setNewData and addData.
 */
package com.belvenix.app.ui.subscribe.batchsubscribeLog

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import dmw.mangacat.app.R
import app.model.BatchSubscribeDetail
import java.util.ArrayList

class BatchSubscribeLogAdapter : BaseQuickAdapter<BatchSubscribeDetail, BaseViewHolder>(
    R.layout.item_batch_record,
    ArrayList()
) {


    override fun convert(helper: BaseViewHolder, item: BatchSubscribeDetail) {

        helper.setText(R.id.item_batch_record_title, item.chapterTitle)

    }
}
