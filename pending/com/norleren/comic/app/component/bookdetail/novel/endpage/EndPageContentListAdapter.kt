/*
 * Binds each EndPageContent to a cat_item_end_page_content row, showing its chapter title and
 * description, and reports each item's own id as its stable id.
 */
package com.norleren.comic.app.component.bookdetail.novel.endpage

import android.content.Context

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

import main.app.core.domain.model.EndPageContent

import dmw.mangacat.app.R

import group.deny.reader.widget.PlainTextView

class EndPageContentListAdapter(context: Context) :
    BaseQuickAdapter<EndPageContent, BaseViewHolder>(R.layout.cat_item_end_page_content) {

    override fun convert(helper: BaseViewHolder, item: EndPageContent) {
        helper.setText(R.id.end_page_book_chapter, item.chapterTitle)
            .getView<PlainTextView>(R.id.end_page_book_desc).text = item.desc
    }


    override fun getItemId(position: Int): Long {
        // Header rows count as adapter positions but are not in mData, so the header count is
        // subtracted; with one header, position 1 reads mData[0].
        return mData[position - headerLayoutCount].id
    }


}
