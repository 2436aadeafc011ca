/*
 * Binds read-log entries to history list rows and tracks which book ids are selected for deletion.
 * convert fills each row from its item and shows a checkbox only while selectModeInternal is true,
 * checked when the item's bookId is in selectedIds. clearSelection empties both id sets, emits 0
 * on the subject held by clearSubject, and rebinds every row.
 */
package com.belvenix.app.ui.history

import android.view.ViewGroup
import android.widget.ImageView
import androidx.collection.ArraySet
import app.framework.common.ui.reader_group.JsonWriteHelper
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import app.book.dao.MultiTypeHolder
import dmw.mangacat.app.R
import image.CoverImageTransform
import app.model.ReadLogItem
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class HistorySelectAdapter : BaseQuickAdapter<ReadLogItem, BaseViewHolder>(mutableListOf()) {
    val selectedIds = ArraySet<Int>()
    val pendingIds = ArraySet<Int>()

    var selectModeInternal = false
    val clearSubject = MultiTypeHolder(15)

    fun clearSelection() {
        selectedIds.clear()
        pendingIds.clear()
        (clearSubject.value as io.reactivex.subjects.PublishSubject<Int>).onNext(0)
        notifyDataSetChanged()
    }

    override fun convert(helper: BaseViewHolder, item: ReadLogItem) {
        // readTime is in seconds and is multiplied by 1000 for Date, e.g. 90 s becomes 90000 ms;
        // the pattern comes from a string resource and uses the device locale.
        helper.setText(R.id.history_item_book_name, item.bookName)
            .setText(R.id.history_item_book_time, SimpleDateFormat(mContext.getString(R.string.datetime_format_seconds), Locale.getDefault()).format(Date(item.readTime * 1000L)))
            .setText(R.id.history_item_book_chapter, String.format(mContext.getString(R.string.history_read_progress), item.chapterTitle))
            .setChecked(R.id.history_item_book_checkbox, selectedIds.contains(item.bookId))
            .setVisible(R.id.history_item_book_checkbox, selectModeInternal)
        val bookCover: ImageView = helper.getView(R.id.history_item_book_cover)
        Glide.with(mContext).load(item.bookCover).apply(JsonWriteHelper.requestOptionsFor(R.drawable.place_holder_cover).error(R.drawable.default_cover))
            .transition(CoverImageTransform.create()).into(bookCover)
    }

    /**
     * Positions are shifted by the header rows: with one header, adapter position 3 maps to data
     * index 2.
     */
    override fun getItem(position: Int): ReadLogItem = getData()[position - headerLayoutCount]

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder =
        createBaseViewHolder(parent, R.layout.item_history_list)

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        convert(holder, getItem(position))
    }
}
