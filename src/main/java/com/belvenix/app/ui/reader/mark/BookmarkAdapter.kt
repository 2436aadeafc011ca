/*
 * Binds Bookmark rows that show the chapter title, the trimmed description and the creation time,
 * and colours the description and divider from two theme flags. The nightMode and customTheme
 * setters keep the derived colour flags in step, and convert reads those flags each time a row is
 * bound.
 */
package com.belvenix.app.ui.reader.mark

import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import dmw.mangacat.app.R
import group.deny.belvenix.injection.Injection
import java.text.SimpleDateFormat
import java.util.Calendar
import app.model.Bookmark

class BookmarkAdapter constructor(layoutResId: Int) : BaseQuickAdapter<Bookmark, BaseViewHolder>(layoutResId) {

    var useDimDescColor: Boolean = false
    var showLightDivider: Boolean = false

    /** The reader's theme: night dims the text; night and custom (picture) themes use the see-through divider. */
    var nightMode = false
        set(value) {
            field = value
            useDimDescColor = value
            // For example, nightMode true or customTheme true gives the color_1Afff divider, and
            // only both false gives color_EDEDED.
            showLightDivider = !(value || customTheme)
        }
    var customTheme = false
        set(value) {
            field = value
            // Both setters recompute the divider from both flags, so the order they are set in
            // does not matter, and only nightMode changes the description colour.
            showLightDivider = !(nightMode || value)
        }

    override fun convert(helper: BaseViewHolder, item: Bookmark) {
        helper
            .setText(R.id.title, item.chapterTitle)
            .setText(R.id.desc, item.markDesc.trim())
            .setText(
                R.id.time,
                SimpleDateFormat(
                    mContext.resources.getString(R.string.datetime_format_minute), Injection.getCurrentLocale()
                ).format(Calendar.getInstance().also {
                    it.timeInMillis = item.createTime
                }.time)
            )
            .setTextColor(
                R.id.desc,
                if (useDimDescColor) ContextCompat.getColor(mContext, R.color.color_A3A1A6)
                else ContextCompat.getColor(mContext, R.color.color_22162E)
            )
            .setBackgroundRes(
                R.id.line,
                if (showLightDivider) R.color.color_EDEDED else R.color.color_1Afff
            )
    }
}
