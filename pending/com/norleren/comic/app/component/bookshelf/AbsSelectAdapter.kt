/*
 * Base adapter for chapter rows that keeps a multi-selection by book id, posts the selected count
 * through selectCountSubject after each change, and redraws the rows; subclasses supply only
 * bindItem.
 */
package com.norleren.comic.app.component.bookshelf

import androidx.collection.ArraySet
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.norleren.comic.domain.model.ChapterItem
import com.norleren.comic.presentation.rx.CountSubject

abstract class AbsSelectAdapter : BaseQuickAdapter<ChapterItem, BaseViewHolder>(mutableListOf()) {
    protected var selectMode = false
    /**
     * Holds book ids, not row positions, so a selection stays with the book rather than with a row
     * index.
     */
    val selectedIds = ArraySet<Int>()
    internal val selectCountSubject = CountSubject<Int>()

    override fun convert(helper: BaseViewHolder?, item: ChapterItem?) {
        bindItem(helper!!, item!!)
    }

    fun selectAll() {
        selectedIds.addAll(data.map { it.book.id })
        selectCountSubject.post(data.size)
        notifyDataSetChanged()
    }

    /**
     * Flips one row: if book 7 is selected it is removed, otherwise it is added. The new set size
     * is then posted, and only that row rebinds, with its position passed as the payload.
     */
    fun toggleSelect(position: Int) {
        val book = getItem(position).book
        if (selectedIds.contains(book.id)) {
            selectedIds.remove(book.id)
        } else {
            selectedIds.add(book.id)
        }
        selectCountSubject.post(selectedIds.size)
        notifyItemChanged(position, position)
    }

    override fun getItem(position: Int)
            = mData[position - headerLayoutCount]

    abstract fun bindItem(holder: BaseViewHolder, item: ChapterItem)

    fun clearSelection() {
        selectedIds.clear()
        selectCountSubject.post(0)
        notifyDataSetChanged()
    }
}
