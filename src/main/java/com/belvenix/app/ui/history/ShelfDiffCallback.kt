/*
 * Tells DiffUtil how two list snapshots differ, for either history rows or shelf entries,
 * depending on which constructor ran. Identity is checked by id (bookId for history, the shelf
 * entry's tId for shelves). Contents are then compared field by field, and for shelves
 * getChangePayload names the single change a row can rebind partially.
 */
package com.belvenix.app.ui.history

import androidx.recyclerview.widget.DiffUtil
import group.deny.app.util.ToastUtils
import app.model.ExtendBookShelf
import app.model.ReadLogItem

/** Type 0 compares [ReadLogItem] lists, type 1 compares [ExtendBookShelf] lists. */
class ShelfDiffCallback : DiffUtil.Callback {
    /**
     * Set once per constructor, type picks the casts every callback makes, so a list of the other
     * item type throws ClassCastException.
     */
    private val type: Int
    lateinit var oldList: List<*>
    lateinit var newList: List<*>

    /**
     * Leaves both lists unset: the caller must assign oldList and newList before DiffUtil runs, or
     * reading them throws UninitializedPropertyAccessException.
     */
    constructor() : super() {
        type = 0
    }

    constructor(mOldList: List<*>, mNewList: List<*>) : super() {
        type = 1
        this.oldList = mOldList
        this.newList = mNewList
    }

    override fun getOldListSize(): Int = oldList.size

    override fun getNewListSize(): Int = newList.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        if (type == 0) {
            return (oldList[oldItemPosition] as ReadLogItem).bookId == (newList[newItemPosition] as ReadLogItem).bookId
        }
        val oldItem = oldList[oldItemPosition] as ExtendBookShelf
        val newItem = newList[newItemPosition] as ExtendBookShelf
        return ToastUtils.objectEquals(oldItem.bookShelf.tId, newItem.bookShelf.tId)
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        if (type == 0) {
            val oldLog = oldList[oldItemPosition] as ReadLogItem
            val newLog = newList[newItemPosition] as ReadLogItem
            return oldLog.bookId == newLog.bookId &&
                ToastUtils.objectEquals(oldLog.bookName, newLog.bookName) &&
                ToastUtils.objectEquals(oldLog.chapterTitle, newLog.chapterTitle) &&
                ToastUtils.objectEquals(oldLog.chapterId, newLog.chapterId) &&
                ToastUtils.objectEquals(oldLog.position, newLog.position) &&
                ToastUtils.objectEquals(oldLog.readTime, newLog.readTime) &&
                ToastUtils.objectEquals(oldLog.bookCover, newLog.bookCover)
        }
        val oldItem = oldList[oldItemPosition] as ExtendBookShelf
        val newItem = newList[newItemPosition] as ExtendBookShelf
        val oldBook = oldItem.bookShelf
        val newBook = newItem.bookShelf
        // Shelf contents match only if book id, nested list size, update state and badge agree;
        // the later steps can only turn result false.
        var result = oldBook.bookId == newBook.bookId && oldItem.list.size == newItem.list.size && oldBook.bookUpdateState == newBook.bookUpdateState
        result = result && oldBook.badgeText == newBook.badgeText
        result = result && oldBook.badgeColor == newBook.badgeColor
        // folderName is compared only when both bookIds are 0.
        if (oldBook.bookId == 0 && newBook.bookId == 0) {
            result = result && ToastUtils.objectEquals(oldBook.folderName, newBook.folderName)
        }
        result = result && ToastUtils.objectEquals(oldItem.indexPosition, newItem.indexPosition)
        result = result && ToastUtils.objectEquals(oldBook.badgeText, newBook.badgeText)
        result = result && ToastUtils.objectEquals(oldBook.badgeColor, newBook.badgeColor)
        // For two bookId-0 entries with equal-sized lists, children are paired by index and any
        // order mismatch fails the match, e.g. child orders [1,2] against [2,1] give false.
        if (oldItem.list.size == newItem.list.size && oldBook.bookId == 0 && newBook.bookId == 0) {
            oldItem.list.forEachIndexed { index, item ->
                if (item.bookShelf.order != newItem.list[index].bookShelf.order) {
                    result = false
                }
            }
        }
        return result
    }

    override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any? {
        if (type == 0) {
            return null
        }
        val oldBook = (oldList[oldItemPosition] as ExtendBookShelf).bookShelf
        val newBook = (newList[newItemPosition] as ExtendBookShelf).bookShelf
        // Only one payload is returned: a name change on two bookId-0 entries wins over an
        // update-state change, and null asks for a full rebind.
        if (oldBook.bookId == 0 && newBook.bookId == 0 && !ToastUtils.objectEquals(oldBook.folderName, newBook.folderName)) {
            return PAYLOAD_NAME
        }
        if (oldBook.bookUpdateState != newBook.bookUpdateState) {
            return PAYLOAD_BOOK_UPDATE_STATE
        }
        return null
    }

    companion object {
        val PAYLOAD_NAME: Int? = 2
        val PAYLOAD_BOOK_UPDATE_STATE: Int? = 3
    }
}
