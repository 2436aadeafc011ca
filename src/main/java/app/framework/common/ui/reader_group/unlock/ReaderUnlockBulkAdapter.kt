/*
 * Binds the unlock page's batch grid and marks exactly one row as selected.
 */
package app.framework.common.ui.reader_group.unlock

import app.model.ChapterDownloadItem
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import layout.TextLayout

/**
 * The unlock page's grid of chapter batches; the row at [selectedPosition] is the batch the unlock
 * button buys (callers notify the adapter after changing it).
 */
class ReaderUnlockBulkAdapter(layoutResId: Int) : BaseQuickAdapter<ChapterDownloadItem, BaseViewHolder>(layoutResId) {
    /**
     * Defaults to the first row. Changing it only shows on screen after the caller notifies the
     * adapter.
     */
    var selectedPosition = 0

    /** The reader's layout, whose theme the rows follow. */
    var layout: TextLayout? = null
        private set

    fun setLayout(layout: TextLayout) {
        this.layout = layout
    }

    override fun convert(helper: BaseViewHolder, item: ChapterDownloadItem) {
        // Each bind writes the row's current adapter position back into the item, so the item
        // records where it is shown.
        item.position = helper.bindingAdapterPosition
        // The selected flag is recalculated on every bind. This means a row rebound after
        // selectedPosition changes loses its old mark.
        item.selected = item.position == selectedPosition
        helper.itemView.isSelected = item.selected
    }
}
