/*
 * Renders DownloadChapter rows: the title comes from chapterIndex, along with the formatted size
 * and a progress bar of progress over max. The numeric status picks the operator icon, the
 * progress drawable and the status text. editMode swaps the operator icon for a checkbox whose
 * state comes from selectedIds. Both are read only at bind time, so the host must notify the
 * adapter after changing them.
 */
package com.norleren.comic.app.component.download

import android.widget.ProgressBar
import androidx.core.content.ContextCompat
import app.core.file.formartSize
import app.core.model.DownloadChapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import dmw.mangacat.app.R

class DownloadChapterAdapter :
    BaseQuickAdapter<DownloadChapter, BaseViewHolder>(R.layout.item_download_chapter) {
    var editMode = false
    /**
     * Membership is checked against the row's adapter position, not a chapter id.
     */
    val selectedIds = mutableSetOf<Int>()

    override fun convert(helper: BaseViewHolder, item: DownloadChapter) {
        val context = helper.itemView.context
        // The chapter index fills the placeholder in the hint string; index 5 is passed straight
        // to format.
        val chapterTitle = context.getString(R.string.download_chapter_hint).format(item.chapterIndex)
        helper.setText(R.id.item_download_chapter_title, chapterTitle)
            .setText(R.id.item_download_chapter_size, formartSize(item.size))
            .setProgress(R.id.item_download_chapter_progress, item.progress, item.max)

        val progress = helper.getView<ProgressBar>(R.id.item_download_chapter_progress)
        // Status 3 gets the completed icon and the theme bar, and status 1 gets the pause icon and
        // the green bar. Every other code, including 0, 2 and unknown values, gets the start icon
        // and the yellow bar.
        val drawable = when (item.status) {
            3 -> {
                helper.setImageResource(
                    R.id.item_download_chapter_operator,
                    R.drawable.ic_download_completed
                )
                R.drawable.download_progress_horizontal_theme
            }
            1 -> {
                helper.setImageResource(
                    R.id.item_download_chapter_operator,
                    R.drawable.ic_download_pause
                )
                R.drawable.download_progress_horizontal_green
            }
            else -> {
                helper.setImageResource(
                    R.id.item_download_chapter_operator,
                    R.drawable.ic_download_start
                )
                R.drawable.download_progress_horizontal_yellow
            }
        }
        progress.progressDrawable = ContextCompat.getDrawable(context, drawable)

        // This mapping differs from the icon mapping above: 0 waiting, 1 downloading, 2 pausing,
        // and anything else reads as complete. So a status of 4 shows "complete" text alongside
        // the start icon and the yellow bar.
        val progressText = when(item.status) {
            0 -> R.string.download_waiting
            1 -> R.string.download_downloading
            2 -> R.string.download_pausing
            else -> R.string.download_complete
        }.let { context.getString(it) }

        helper.setText(R.id.item_download_chapter_status, progressText)
        helper.setVisible(R.id.item_download_chapter_operator, !editMode)
            .setVisible(R.id.item_download_chapter_check, editMode)
            .setChecked(R.id.item_download_chapter_check, selectedIds.contains(helper.adapterPosition))
    }

    /**
     * Ids come from chapterId, and -1 is used when no item exists at the position.
     */
    override fun getItemId(position: Int): Long = getItem(position)?.chapterId ?: -1L
}
