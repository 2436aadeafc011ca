/*
 * Fills one record detail row per bought chapter.
 */
package com.belvenix.app.ui.subscribe.chaptersub

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import dmw.mangacat.app.R
import model.ChapterSubscribeItem
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** A bought chapter's row: its title, when it was bought (costTime, seconds) and the coins and vouchers it took. */
class ChapterSubscribeAdapter : BaseQuickAdapter<ChapterSubscribeItem, BaseViewHolder>(R.layout.item_record_detail, ArrayList()) {
    /**
     * costTime counts seconds and Date takes milliseconds, so 90 becomes 90000; getQuantityString
     * chooses the plural form by the count and formats the count into it.
     */
    override fun convert(helper: BaseViewHolder, item: ChapterSubscribeItem) {
        // The voucher text is set to empty when premium is 0 or less, not skipped, so a recycled
        // row never keeps an earlier chapter's count.
        helper.setText(R.id.item_record_detail_name, item.chapterTitle)
            .setText(R.id.item_record_time_date, SimpleDateFormat(mContext.getString(R.string.datetime_format_seconds), Locale.getDefault())
                .format(Date(item.costTime * 1000L)))
            .setText(R.id.item_record_detail_coin,
                mContext.resources.getQuantityString(R.plurals.my_unlocked_record_coin_unit, item.coin, item.coin))
            .setText(R.id.item_record_detail_premium, if (item.premium > 0) mContext.resources.getQuantityString(
                R.plurals.my_unlocked_record_vouchers_unit, item.premium, item.premium) else "")
    }
}
