/*
 * Shows download queue entries, one per book, with an edit mode for picking entries. convert reads
 * editMode and the selection sets each time a row binds. Anything that changes them must be
 * followed by a redraw, as clearSelection does. In normal mode a row shows its state icon and
 * cancel button, and in edit mode its checkbox. Cancel taps go to the adapter's item child click
 * listener.
 */
package com.belvenix.app.ui.download.manage

import android.view.ViewGroup
import android.widget.ImageView
import androidx.collection.ArraySet
import app.framework.common.ui.reader_group.JsonWriteHelper
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import dmw.mangacat.app.R
import io.reactivex.subjects.PublishSubject
import image.CoverImageTransform
import app.model.Download

class DownloadSelectAdapter : BaseQuickAdapter<Download, BaseViewHolder>(ArrayList()) {

    var editMode = false
    /**
     * Filled by book id: convert looks it up with item.bookId.
     */
    val selectedChapterIds = ArraySet<Int>(0)
    val selectedBookIds = ArraySet<Int>(0)
    /**
     * Emits the number of selected entries. clearSelection sends 0.
     */
    val selectionSubject = PublishSubject.create<Int>()

    fun clearSelection() {
        selectedChapterIds.clear()
        selectedBookIds.clear()
        val selectBookNum = 0
        selectionSubject.onNext(selectBookNum)

        notifyDataSetChanged()
    }

    override fun getItem(position: Int): Download {
        // position counts header views, so they are subtracted to index the data list. With one
        // header, position 1 maps to mData[0].
        return mData[position - headerLayoutCount]
    }

    override fun convert(helper: BaseViewHolder, item: Download) {
        // The highlight shows only while in edit mode, so a selection left over after leaving edit
        // mode leaves the row white.
        helper.itemView.setBackgroundResource(if (selectedChapterIds.contains(item.bookId) && editMode) R.color.color_F7F8FC else R.color.white)

        val downloadState = item.downloadState
        helper.setText(R.id.download_item_book_name, item.bookName)
                .setText(R.id.download_item_book_subclass, item.subClassName)
                .setText(R.id.download_item_book_chapter_num, mContext.getString(
                        when (downloadState) {
                            // State 0 is finished and shows downloadedChapterNum. States 1 and 2
                            // show downloadingChapterNum instead.
                            0 -> R.string.download_list_chapter_downloaded
                            1 -> R.string.download_list_chapter_to_be_downloaded
                            else -> R.string.download_list_chapter_downloading
                        },
                        if (downloadState == 0) item.downloadedChapterNum else item.downloadingChapterNum
                ))
                .setChecked(R.id.download_item_book_checkbox, selectedChapterIds.contains(item.bookId))
                .setGone(R.id.download_item_state, !(editMode || downloadState == 0))
                .setGone(R.id.download_item_cancel, !(editMode || downloadState == 0))
                .setGone(R.id.download_item_book_checkbox, editMode)
                .addOnClickListener(R.id.download_item_cancel)
        val coverImageView = helper.getView<ImageView>(R.id.download_item_book_cover)
        Glide.with(coverImageView)
                .load(item.cover?.vert)
                .apply(JsonWriteHelper.requestOptionsFor(R.drawable.place_holder_cover).error(R.drawable.default_cover))
                .transition(CoverImageTransform.make())
                .into(coverImageView)

        val downloadStateImageView = helper.getView<ImageView>(R.id.download_item_state)
        // Only state 2 gets the downloading icon. State 1 and every other value get the pending
        // icon.
        if (downloadState == 2) {
            downloadStateImageView.setImageResource(R.drawable.ic_edit_download_state_downloading)
        } else {
            downloadStateImageView.setImageResource(R.drawable.ic_edit_download_state_pending)
        }
    }

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        // Every view type inflates item_download_list.
        return createBaseViewHolder(parent, R.layout.item_download_list)
    }
}
