/*
 * Binds each ActAll event to an item_activity row. It formats the expiry time as a date in the
 * current locale and picks the expired or ongoing text and badge from eventStatus. It then loads
 * the event image with Glide, adding ExpiredTransformation only for expired events.
 */
package com.belvenix.app.ui.activitycenter

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import dmw.mangacat.app.R
import group.deny.belvenix.injection.Injection
import image.CoverImageTransform
import java.text.SimpleDateFormat
import java.util.Calendar
import app.model.ActAll

class ActivityAdapter : BaseQuickAdapter<ActAll, BaseViewHolder>(R.layout.item_activity) {

    override fun convert(helper: BaseViewHolder, item: ActAll) {
        val context = helper.itemView.context
        // expiryTime is treated as seconds, and multiplying by the Long 1000L gives milliseconds
        // as a Long, e.g. 1700000000 becomes 1700000000000.
        val time = item.expiryTime * 1000L
        val format = SimpleDateFormat(
            context.getString(R.string.date_format), Injection.getCurrentLocale()
        )
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = time
        val date = format.format(calendar.time)

        // 状态
        val status = item.eventStatus
        // Status 2 selects the expired text, and every other value uses the ongoing text. setGone
        // shows the expired badge only for 2 and the ongoing badge only for 1, so any other status
        // shows neither badge.
        helper.setText(
            R.id.item_actcenter_time,
            context.getString(
                if (status == 2) R.string.actcenter_expired_time else R.string.actcenter_ongoing_time,
                date
            )
        )
            .setText(R.id.item_actcenter_title, item.eventName)
            .setGone(R.id.item_actcenter_expired, status == 2)
            .setGone(R.id.item_actcenter_ongoing, status == 1)
        // 图片
        val image = item.image
        // Both branches share the placeholder and transition, and only expired items also get
        // ExpiredTransformation.
        if (status == 2) {
            Glide.with(helper.itemView)
                .load(image)
                .placeholder(R.drawable.placeholder_gray)
                .transition(CoverImageTransform.transitionOptions())
                .transform(ExpiredTransformation())
                .into(helper.getView<ImageView>(R.id.item_actcenter_image))
        } else {
            Glide.with(helper.itemView)
                .load(image)
                .placeholder(R.drawable.placeholder_gray)
                .transition(CoverImageTransform.transitionOptions())
                .into(helper.getView<ImageView>(R.id.item_actcenter_image))
        }

    }

}
