/*
 * Binds each FolderInfo to an item_collection row that shows the folder's name and its book count.
 */
package com.belvenix.app.ui.library.folder

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

import dmw.mangacat.app.R

class FolderListAdapter :
    BaseQuickAdapter<FolderInfo, BaseViewHolder>(R.layout.item_collection) {
    /**
     * The count is inserted into the book_total format string, read through the adapter's
     * mContext.
     */
    override fun convert(holder: BaseViewHolder, item: FolderInfo) {
        holder.setText(R.id.collection_name, item.folderName)
            .setText(R.id.collection_book_num,
                String.format(
                    mContext.getString(R.string.book_total),
                    item.folderSize
                )
            )
    }
}
