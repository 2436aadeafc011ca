/*
 * Binds one unlock-record row: cover, book title, time, what was unlocked and what it cost. The
 * list is typed as Any and each item is cast to CostBook, so only CostBook objects may be put into
 * it. The detail view is registered as a child-click target, and SubscribeRecordListener handles
 * clicks on it.
 */
package com.belvenix.app.ui.subscribe.record

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import dmw.mangacat.app.R
import image.CoverImageTransform
import app.model.CostBook
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.Locale

class SubscribeRecordAdapter : BaseQuickAdapter<Any, BaseViewHolder>(R.layout.item_subscribe_record, ArrayList()) {
    override fun convert(helper: BaseViewHolder, item: Any?) {
        // A non-CostBook item throws ClassCastException here, not later.
        item as CostBook
        with(helper) {
            val cover = getView<ImageView>(R.id.item_subscribe_record_cover)
            // A missing cover object or vertical URL falls back to an empty string rather than
            // null.
            Glide.with(mContext)
                .load(item.bookCover?.vert.orEmpty())
                .apply(RequestOptions().centerCrop())
                .transition(CoverImageTransform.create())
                .into(cover)
            // The detail view is hidden only for whole-book subscriptions, since only
            // chapter-by-chapter records lead to the per-chapter screen.
            if (item.entireSubscription) {
                setGone(R.id.item_subscribe_record_detail, false)
            } else {
                setGone(R.id.item_subscribe_record_detail, true)
            }
            // Whole-book records use a fixed hint; chapter records format costNum, the number of
            // unlocked chapters, into the hint.
            val subscribeChapterHint =
                if (item.entireSubscription) mContext.getString(R.string.subscribe_book_hint)
                else
                    mContext.getString(R.string.subscribe_chapter_hint).format(item.costNum)
            // With coin 30 and premium 5, the text is the plural coin string, then " + ", then the
            // plural voucher string; when both are zero the cost text is empty.
            val coinStr =
                if (item.coin > 0) mContext.resources.getQuantityString(
                    R.plurals.my_unlocked_record_coin_unit,
                    item.coin,
                    item.coin
                ) + " + "
                else ""
            val premiumStr = if (item.premium > 0) mContext.resources.getQuantityString(
                R.plurals.my_unlocked_record_vouchers_unit,
                item.premium,
                item.premium
            )
            else ""
            val costStr = coinStr + premiumStr
            // costTime is in seconds and Date takes milliseconds, so 1,700,000,000 becomes
            // 1,700,000,000,000 before it is formatted in the device locale.
            setText(R.id.item_subscribe_record_title, item.bookName)
                .addOnClickListener(R.id.item_subscribe_record_detail)
                .setText(
                    R.id.item_subscribe_record_time,
                    SimpleDateFormat(
                        mContext.getString(R.string.datetime_format_seconds),
                        Locale.getDefault()
                    ).format(Date(item.costTime * 1000L))
                )
                .setText(R.id.item_subscribe_unlocked_chapter, subscribeChapterHint)
                .setText(R.id.item_subscribe_record_count, costStr)
        }
    }
}
