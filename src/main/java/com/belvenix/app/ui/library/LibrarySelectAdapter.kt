/*
 * Binds the library shelf grid: a row whose book id is 0 is a folder with its name and up to four
 * member covers, and any other row is a book with cover, reading progress, update marks and badge.
 * Selection lives in checkedIds as book ids, and its size is sent through selectCount. The public
 * methods change selection, edit mode or order and then notify with an integer payload, so
 * convertPayloads rebinds only the views that payload names instead of the whole row.
 */
package com.belvenix.app.ui.library

import androidx.recyclerview.widget.ItemTouchHelper
import android.widget.ImageView
import app.framework.common.ui.reader_group.JsonWriteHelper
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import dmw.mangacat.app.R
import app.push.DatabaseHolder
import image.CoverImageTransform
import java.util.Collections
import app.model.ExtendBookShelf

class LibrarySelectAdapter : BaseQuickAdapter<ExtendBookShelf, BaseViewHolder>(R.layout.item_library_grid, ArrayList()) {
    /**
     * Selected book ids; convert and payloads 0 and 4 read it to set each checkbox.
     */
    val checkedIds = androidx.collection.ArraySet<Int>(0)
    /**
     * Emits 0 each time clearSelection runs.
     */
    val clearSignal = io.reactivex.subjects.PublishSubject.create<Int>()
    /**
     * Book ids that show the download icon; read only on a full bind.
     */
    val downloadingIds = mutableSetOf<Int>()
    /**
     * Read on a full bind and by payload 4, so after changing it rows need payload 4 to refresh.
     */
    var editMode = false
    /**
     * Clears ids, resets each row's readStatus (the folder's selected count) to 0, and rebinds
     * every row with payload 4 so shadows, checkboxes and folder counts all refresh.
     */
    fun clearSelection()
    {
        checkedIds.clear()
        clearSignal.onNext(0)
        data.forEach {
            it.readStatus = 0
        }
        notifyItemRangeChanged(0, itemCount, 4)
    }
    override fun getItem(position: Int): ExtendBookShelf {
        // Indexes mData directly, so an out-of-range position throws IndexOutOfBoundsException.
        return mData[position]
    }

    fun moveItem(from: Int, to: Int) {
        // Shifts the item by adjacent swaps: from 1 to 3 swaps (1,2) then (2,3), so the item lands
        // at 3 and the ones between move up one; from equal to to only notifies.
        if (from < to) {
            for (i in from until to) {
                Collections.swap(mData, i, i + 1)
            }
        } else {
            for (i in from downTo to + 1) {
                Collections.swap(mData, i, i - 1)
            }
        }
        notifyItemMoved(from, to)
    }

    override fun convert(
        holder: BaseViewHolder,
        item: ExtendBookShelf
    ) {
        val book = item.bookShelf
        val bookId = book.bookId
        val updated = book.bookUpdateState
        // A book id of 0 marks a folder row.
        if (bookId == 0) {
            // setGone's flag means shown here: true makes the view VISIBLE and false makes it
            // GONE, so this hides the book layout and shows the folder layout.
            holder.setGone(R.id.library_book_root, false)
            holder.setGone(R.id.library_folder_root, true)
            // All four covers are hidden first because a recycled holder may still show covers
            // from a folder with more members.
            holder.setVisible(R.id.item_shelf_shadow_folder, editMode)
                .setText(R.id.item_shelf_name_folder, book.folderName)
                .setVisible(R.id.item_shelf_folder_cover1, false)
                .setVisible(R.id.item_shelf_folder_cover2, false)
                .setVisible(R.id.item_shelf_folder_cover3, false)
                .setVisible(R.id.item_shelf_folder_cover4, false)
                .setGone(R.id.tv_folder_select_count, item.readStatus != 0)
                .setText(R.id.tv_folder_select_count, item.readStatus.toString())
                .setGone(R.id.iv_updated_logo_folder, updated)
            // The first four members fill cover1 to cover4 in list order; later members are
            // skipped and an empty folder keeps all four hidden.
            var index = 0
            for (folderItem in item.list)
            {
                when(index++)
                {
                    0 -> {
                        holder.setVisible(R.id.item_shelf_folder_cover1, true)
                        Glide.with(mContext).load(folderItem.bookShelf.cover?.vert).apply(JsonWriteHelper.placeholderOptions(R.drawable.place_holder_cover).error(R.drawable.default_cover)).transition(
                            CoverImageTransform.create()).into(holder.getView<ImageView>(R.id.item_shelf_folder_cover1))
                    }
                    1 -> {
                        holder.setVisible(R.id.item_shelf_folder_cover2, true)
                        Glide.with(mContext).load(folderItem.bookShelf.cover?.vert).apply(JsonWriteHelper.placeholderOptions(R.drawable.place_holder_cover).error(R.drawable.default_cover)).transition(
                            CoverImageTransform.create()).into(holder.getView<ImageView>(R.id.item_shelf_folder_cover2))
                    }
                    2 -> {
                        holder.setVisible(R.id.item_shelf_folder_cover3, true)
                        Glide.with(mContext).load(folderItem.bookShelf.cover?.vert).apply(JsonWriteHelper.placeholderOptions(R.drawable.place_holder_cover).error(R.drawable.default_cover)).transition(
                            CoverImageTransform.create()).into(holder.getView<ImageView>(R.id.item_shelf_folder_cover3))
                    }
                    3 -> {
                        holder.setVisible(R.id.item_shelf_folder_cover4, true)
                        Glide.with(mContext).load(folderItem.bookShelf.cover?.vert).apply(JsonWriteHelper.placeholderOptions(R.drawable.place_holder_cover).error(R.drawable.default_cover)).transition(
                            CoverImageTransform.create()).into(holder.getView<ImageView>(R.id.item_shelf_folder_cover4))
                    }
                }
            }
        } else {
            holder.setGone(R.id.library_book_root, true)
            holder.setGone(R.id.library_folder_root, false)
            // Progress is 0 until a chapter title exists, else indexPosition+1 out of
            // bookChapters, e.g. indexPosition 4 of 20 chapters shows 5 of 20.
            holder.setText(R.id.item_shelf_name, book.bookName)
                .setChecked(R.id.item_shelf_checkbox, checkedIds.contains(bookId))
                .setVisible(R.id.item_shelf_shadow, editMode)
                .setGone(R.id.iv_updated_logo, updated)
                .setGone(R.id.red_dot, updated)
                .setGone(R.id.iv_download, downloadingIds.contains(bookId))
                .setProgress(
                    R.id.read_progress,
                    if (item.chapterTitle.isNullOrEmpty() == true) 0 else item.indexPosition + 1,
                    book.bookChapters
                )

            val cover = holder.getView<ImageView>(R.id.item_shelf_cover)
            Glide.with(mContext).load(book.cover?.vert).apply(JsonWriteHelper.placeholderOptions(R.drawable.place_holder_cover).error(R.drawable.default_cover)).transition(
                CoverImageTransform.create()).into(cover)
            val badgeText = book.badgeText
            // The badge shows only when the book has no update mark and its text is not empty, so
            // the update mark takes precedence over the badge.
            val isShowBadge = !updated && badgeText.isNotEmpty() && badgeText.length > 0
            holder.setGone(R.id.badge, isShowBadge)
            if (!isShowBadge) {
                return
            }
            holder.setText(R.id.badge, badgeText)

        }
    }

    override fun convertPayloads(
        holder: BaseViewHolder,
        item: ExtendBookShelf,
        payloads: List<Any>
    ) {

        // Each payload is handled on its own and values other than 0 to 4 are ignored; several
        // payloads can arrive in one call.
        payloads.forEach {
            when(it)
            {
                // checkbox state
                0 ->
                {
                    holder.setChecked(R.id.item_shelf_checkbox,
                        checkedIds.contains(item.bookShelf.bookId))
                }
                // folder select count
                1 ->
                {
                    if (item.bookShelf.bookId == 0)
                    {
                        // Only folder rows carry a select count, so book rows skip this payload.
                        holder.setGone(R.id.tv_folder_select_count, item.readStatus != 0)
                            .setText(R.id.tv_folder_select_count, item.readStatus.toString())
                    }
                }
                // folder name
                2 ->
                {
                    if (item.bookShelf.bookId == 0)
                    {
                        holder.setText(R.id.item_shelf_name_folder, item.bookShelf.folderName)
                    }
                }
                // edit mode and selection
                4 ->
                {
                    // Both shadows are set whatever the row kind, since the one inside the hidden
                    // layout is not seen.
                    holder.setVisible(R.id.item_shelf_shadow, editMode)
                    holder.setVisible(R.id.item_shelf_shadow_folder, editMode)
                    holder.setChecked(R.id.item_shelf_checkbox,
                        checkedIds.contains(item.bookShelf.bookId))
                    if (item.bookShelf.bookId == 0)
                    {
                        holder.setGone(R.id.tv_folder_select_count, item.readStatus != 0)
                            .setText(R.id.tv_folder_select_count, item.readStatus.toString())
                    }
                }
                // update state and badge
                3 ->
                {
                    val book = item.bookShelf
                    val bookId = book.bookId
                    val updated = book.bookUpdateState
                    if (bookId == 0) {
                        holder.setGone(R.id.iv_updated_logo_folder,updated)
                    } else {
                        // Same update and badge rules as a full bind in convert.
                        holder.setGone(R.id.iv_updated_logo, updated)
                            .setGone(R.id.red_dot, book.bookUpdateState)
                        val badgeText = book.badgeText
                        val isShowBadge = !book.bookUpdateState && badgeText.isNotEmpty() && badgeText.length > 0
                        holder.setGone(R.id.badge, isShowBadge)
                        if (!isShowBadge) {
                            // Skips only the badge text for this payload and goes on with the next
                            // one.
                            return@forEach
                        }
                        holder.setText(R.id.badge, badgeText)
                    }
                }
            }
        }
    }

    /** The selected shelf rows, by book id. */
    val selectedItems: Map<Int, ExtendBookShelf>
        get() = data.filter { checkedIds.contains(it.bookShelf.bookId) }.associateBy { it.bookShelf.bookId }

    /** The number of selected rows, sent on each change. */
    val selectCount = CountSignal()

    private var itemTouchHelper: ItemTouchHelper? = null

    /** The helper that drags this list's rows. */
    fun setItemTouchHelper(helper: ItemTouchHelper) {
        itemTouchHelper = helper
    }

    /** Selects the row at [position], or unselects it; payload 0 rebinds only its checkbox. */
    fun toggle(position: Int) {
        // remove returns false when the id was absent, so the id is added instead: ids {3} toggled
        // at a row with id 3 become {}.
        val bookId = data[position].bookShelf.bookId
        if (!checkedIds.remove(bookId)) checkedIds.add(bookId)
        selectCount.send(checkedIds.size)
        // position indexes data, so header rows are added to reach the adapter position.
        notifyItemChanged(position + headerLayoutCount, 0)
    }

    /** Selects every row, or none; payload 0 rebinds only the checkboxes. */
    fun selectAll(select: Boolean) {
        // Cleared first so unselecting leaves nothing and selecting holds exactly the current
        // rows' ids.
        checkedIds.clear()
        if (select) {
            data.forEach { checkedIds.add(it.bookShelf.bookId) }
        }
        selectCount.send(checkedIds.size)
        notifyItemRangeChanged(0, itemCount, 0)
    }
}
