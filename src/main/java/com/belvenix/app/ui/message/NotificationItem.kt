/*
 * Custom FrameLayout row that renders one DLMessage: the caller sets message, sameDay and the
 * listener properties, then calls bind to fill the layout. The binding is inflated lazily, on
 * first access inside bind, and attached to this view. Clicks go to NotificationItemClickListener
 * with code 0 for the content area and 1 for the more button.
 */
package com.belvenix.app.ui.message

import android.content.Context
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.binding.MessageItemBinding2
import app.model.DLMessage
import dmw.mangacat.app.R
import group.deny.app.util.ToastUtils
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class NotificationItem constructor(context: Context) : FrameLayout(context, null, 0) {
    
    companion object {
        const val DEFAULT_VALUE  = 0
    }

    private val binding: MessageItemBinding2 by lazy {
        (MessageItemBinding2::inflate)(
            LayoutInflater.from(context),
            this,
            true
        )
    }

    /**
     * Must be assigned before bind, or reading this lateinit property throws.
     */
    lateinit var message: DLMessage

    var listener: ((DLMessage) -> Unit)? = null

    var actionListener: ((DLMessage, View?) -> Unit)? = null

    var visibleChangeListener:((Boolean, DLMessage) -> Unit)? = null

    var fullVisibleChangeListener:((Boolean, DLMessage) -> Unit)? = null

    /**
     * When true, bind hides the date label entirely.
     */
    var sameDay = false

    
    fun bind() {
        if (sameDay) {
            binding.messageCreateTime.visibility = View.GONE
        } else {
            binding.messageCreateTime.visibility = View.VISIBLE
            // Start of the current day in GMT+8, in milliseconds; createTime is in seconds, hence
            // the multiplication by 1000. Example: createTime 10 hours before that start is past
            // the today check but within one DAY_IN_MILLIS, so it shows yesterday.
            val now = ToastUtils.getStartOfDayGmt8(System.currentTimeMillis())
            if (now <= message.createTime * 1000L) {
                binding.messageCreateTime.text = context.getString(R.string.message_today)
            } else if (now - DateUtils.DAY_IN_MILLIS <= message.createTime * 1000L) {
                binding.messageCreateTime.text = context.getString(R.string.message_yesterday)
            } else {
                // Messages older than yesterday are formatted with the date_format pattern in the
                // device's default locale.
                val format: DateFormat = SimpleDateFormat(context.getString(R.string.date_format), Locale.getDefault())
                val calendar = Calendar.getInstance()
                calendar.timeInMillis = message.createTime * 1000L
                binding.messageCreateTime.text = format.format(calendar.time)
            }
        }

        binding.itemMessageDesc.text = message.content
        binding.itemMessageTitle.text = message.title

        binding.itemMessageDesc.visibility = if (message.content.isNotEmpty()) View.VISIBLE else View.GONE

        // A readStatus of 0 shows the unread hint; any other value hides it.
        binding.itemMessageHint.visibility = if (message.readStatus != 0) View.GONE else View.VISIBLE

        // Only messages with a non-empty deep link get the view-more label and a content click
        // handler with code 0.
        if (message.deepLink.isNotEmpty()) {
            binding.messageViewMore.visibility = View.VISIBLE
            binding.clContent.setOnClickListener(NotificationItemClickListener(this, DEFAULT_VALUE))
        } else {
            binding.messageViewMore.visibility = View.GONE
        }

        // The more button gets a handler with code 1 on every bind.
        binding.actionMore.setOnClickListener(NotificationItemClickListener(this, 1))
    }

    
}
