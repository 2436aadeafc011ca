/*
 * Binds a grid of shelf entries for one library folder and keeps the selection, download and
 * update marks shown on each cell. convert does a full bind of a row, while convertPayloads
 * redraws only the part named by an integer payload, which resetSelection, toggle and callers of
 * notifyItem* pass in. Selected books are kept twice, as ids in selectedIds and as entries in
 * selectedItems, and toggle and resetSelection change both together. Counts go out through the
 * selectedCount LiveData and the selectCount and bookCount signals; moveItem reorders the backing
 * list while rows are dragged.
 */
package com.belvenix.app.ui.library

import androidx.recyclerview.widget.ItemTouchHelper
import android.widget.ImageView

import androidx.collection.ArraySet
import androidx.lifecycle.MutableLiveData

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

import dmw.mangacat.app.R

import app.framework.common.ui.reader_group.JsonWriteHelper
import image.CoverImageTransform
import app.model.ExtendBookShelf

import java.util.Collections

import kotlin.Pair

class LibraryFolderBookAdapter :
    BaseQuickAdapter<ExtendBookShelf, BaseViewHolder>(R.layout.item_library_folder_grid, arrayListOf()) {
    var showShadow = false
    var folderName = ""

    /**
     * Book ids of the selected rows; every id here also keys an entry in selectedItems.
     */
    val selectedIds = ArraySet<Int>(0)

    val folderState = MutableLiveData<Pair<String, Int>?>(null)

    val selectedCount = MutableLiveData<Int>(0)
    val selectedItems = LinkedHashMap<Int, ExtendBookShelf>()
    /**
     * Ids of books whose cells show the download icon; only convert reads it, so a change shows
     * after a full rebind.
     */
    val downloadIds = LinkedHashSet<Int>()

    fun resetSelection() {
        selectedIds.clear()
        selectedCount.setValue(0)
        selectedItems.clear()
        // Tells observers the folder now has zero selected books, paired with the current
        // folderName.
        folderState.setValue(Pair(folderName, 0))
        // Payload 4 redraws only the shadow and checkbox of every row, so covers are not reloaded.
        notifyItemRangeChanged(0, itemCount, 4)
    }

    override fun getItem(position: Int): ExtendBookShelf {
        // The position passed in counts header rows, so the header count is subtracted before
        // indexing the data list.
        return mData[position - headerLayoutCount]
    }

    // Moves an item step by step so the order of the items in between is kept.
    fun moveItem(from: Int, to: Int) {
        // Adjacent swaps shift the rows in between by one; for example, from 1 to 3 swaps 1↔2,
        // then 2↔3, so the item lands at 3 and the old 2 and 3 move to 1 and 2.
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

    override fun convert(holder: BaseViewHolder, item: ExtendBookShelf) {
        val position = holder.adapterPosition
        // With this library's setGone, true makes the root visible again.
        holder.setGone(R.id.library_book_root, true)

        val data = item.bookShelf
        holder.setText(R.id.item_shelf_name, data.bookName)
            .setChecked(R.id.item_shelf_checkbox, selectedIds.contains(data.bookId))
            .setVisible(R.id.item_shelf_shadow, showShadow)
            .setGone(R.id.iv_updated_logo, data.bookUpdateState).setGone(
                R.id.red_dot,
                data.bookUpdateState
            )
            .setGone(R.id.iv_download, downloadIds.contains(data.bookId))
            .setProgress(R.id.read_progress, item.indexPosition, data.bookChapters)

        holder.getView<ImageView>(R.id.item_shelf_cover).let { coverView ->
            Glide.with(mContext)
                .load(data.cover?.vert)
                .apply((JsonWriteHelper.placeholderOptions(R.drawable.place_holder_cover) as RequestOptions)
                        .error(R.drawable.default_cover))
                .transition(CoverImageTransform.create())
                .into(coverView)
        }



        val badgeText = data.badgeText
        // The badge shows only when the book has no update mark and its text is non-empty;
        // otherwise it is hidden and keeps its old text.
        holder.setGone(R.id.badge, !data.bookUpdateState && badgeText != null && !badgeText.isEmpty())
        if (!data.bookUpdateState && null != badgeText && !badgeText.isEmpty()) {
            holder.setText(R.id.badge, badgeText)
        }
    }

    // Payloads: 0 checkbox, 1 folder select count, 2 folder name, 3 update marks, 4 shadow and checkbox.
    override fun convertPayloads(holder: BaseViewHolder, item: ExtendBookShelf, payloads: MutableList<Any>) {
        // Payloads that are not Int are skipped, and several payloads are applied in list order.
        for (payload in payloads) {
            if (payload is Int) {
                val key = payload
                val map = selectedIds
                if (key == 0) {
                    holder.setChecked(
                        R.id.item_shelf_checkbox,
                        map.contains(item.bookShelf.bookId)
                    )
                } else if (key == 1) {
                    // Only rows with bookId 0 react to the folder payloads 1 and 2; readStatus
                    // gives the count shown, and the count view is hidden when it is 0.
                    if (item.bookShelf.bookId == 0) {
                        val containsValue = item.readStatus != 0
                        holder.setGone(R.id.tv_folder_select_count, containsValue)
                            .setText(R.id.tv_folder_select_count, item.readStatus.toString())
                    }
                } else if (key == 2) {
                    if (item.bookShelf.bookId == 0) {
                        holder.setText(R.id.item_shelf_name_folder, item.bookShelf.folderName)
                    }
                } else if (key == 4) {
                    holder.setVisible(R.id.item_shelf_shadow, showShadow)
                    holder.setChecked(
                        R.id.item_shelf_checkbox,
                        map.contains(item.bookShelf.bookId)
                    )
                } else if (key == 3) {
                    holder.setGone(R.id.iv_updated_logo, item.bookShelf.bookUpdateState)
                        .setGone(R.id.red_dot, item.bookShelf.bookUpdateState)
                }
            }
        }
    }

    var editMode = false

    /** The number of selected rows, sent on each change. */
    val selectCount = CountSignal()

    /** The number of books in the folder, sent when the list is replaced. */
    val bookCount = CountSignal()

    private var itemTouchHelper: ItemTouchHelper? = null

    /** The helper that drags this list's rows. */
    fun setItemTouchHelper(helper: ItemTouchHelper) {
        itemTouchHelper = helper
    }

    override fun setNewData(data: List<ExtendBookShelf>?) {
        super.setNewData(data)
        // Reads the list after the base call has replaced it, so the count is the new size.
        bookCount.send(this.data.size)
    }

    /** Selects the book at [position], or unselects it; payload 0 rebinds only its checkbox. */
    fun toggle(position: Int) {
        val item = data[position]
        // remove returns true when the id was selected, so one call both tests and unselects;
        // otherwise the book is added to both collections.
        if (selectedIds.remove(item.bookShelf.bookId)) selectedItems.remove(item.bookShelf.bookId)
        else { selectedIds.add(item.bookShelf.bookId); selectedItems[item.bookShelf.bookId] = item }
        selectCount.send(selectedIds.size)
        notifyItemChanged(position, 0)
    }

    fun clearSelection() {
        resetSelection()
        // resetSelection updates only selectedCount, so selectCount is sent 0 here as well.
        selectCount.send(0)
    }
}
