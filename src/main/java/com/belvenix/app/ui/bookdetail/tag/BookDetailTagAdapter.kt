/*
 * Binds each tag string to the tag view of the item_book_detail_tag layout, one row per string.
 */
package com.belvenix.app.ui.bookdetail.tag

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

import dmw.mangacat.app.R

class BookDetailTagAdapter :
    BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_book_detail_tag) {

    override fun convert(helper: BaseViewHolder, item: String) {
        helper.setText(R.id.tag, item)
    }
}
