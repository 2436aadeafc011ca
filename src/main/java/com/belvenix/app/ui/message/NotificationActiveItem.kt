/*
 * Renders one DLMessage as a list row. bindMessage fills a lazily inflated layout from the
 * message's fields, then schedules a two-step post so that the showMore button is decided only
 * after the text has been laid out. The caller must set message, sameDay and any listeners before
 * calling bindMessage, and may call it again on the same view to rebind. Click handlers read
 * message at click time, hide the unread hint and forward to the listener properties. The showMore
 * handler expands both text views and clears message.unread, which the layout check also writes.
 */
package com.belvenix.app.ui.message

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.bumptech.glide.Glide
import app.binding.MessageItemBinding
import app.model.DLMessage
import dmw.mangacat.app.R
import group.deny.app.util.startOfDay
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class NotificationActiveItem (context: Context) : FrameLayout(context, null, 0) {
    /**
     * Must be assigned before bindMessage or any click; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var message: DLMessage
    var listener: ((DLMessage) -> Unit)? = null
    var actionListener: ((DLMessage, View) -> Unit)? = null
    var expandListener: ((DLMessage) -> Unit)? = null
    var visibleChangeListener: ((Boolean, DLMessage) -> Unit)? = null
    var fullVisibleChangeListener: ((Boolean, DLMessage) -> Unit)? = null
    /**
     * When true the date header is hidden; otherwise bindMessage shows the message_today or
     * message_yesterday string, or a date in date_format.
     */
    var sameDay = false

    /**
     * The first access inflates the row without attaching it, adds it as a child, then binds it;
     * later calls, including rebinds, reuse the same binding.
     */
    private val binding: MessageItemBinding by lazy {
        LayoutInflater.from(context).inflate(R.layout.notification_active_list_item, this, false)
            .also { addView(it) }
            .let(MessageItemBinding::bind)
    }

    fun bindMessage() {
        if (sameDay) {
            binding.messageCreateTime.visibility = View.GONE
        } else {
            binding.messageCreateTime.visibility = View.VISIBLE
            // tt is compared with createTime converted from seconds to milliseconds. For example,
            // if tt is 1,000,000,000 and createTime is 999,950, then 999,950,000 ms is below tt
            // but at or above tt - 86,400,000, so the yesterday string is used.
            val tt = System.currentTimeMillis().startOfDay()
            when {
                tt <= message.createTime * 1000L -> {
                    binding.messageCreateTime.text = context.getString(R.string.message_today)
                }
                tt - 24 * 3600 * 1000 <= message.createTime * 1000L -> {
                    binding.messageCreateTime.text = context.getString(R.string.message_yesterday)
                }
                else -> {
                    binding.messageCreateTime.text = SimpleDateFormat(context.getString(R.string.date_format), Locale.getDefault()).format(
                        Calendar.getInstance().apply {
                            timeInMillis = message.createTime * 1000L
                        }.time
                    )
                }
            }
        }
        binding.itemMessageDesc.text = message.content
        binding.itemMessageDesc.visibility = if (message.content.isNotEmpty()) View.VISIBLE else View.GONE
        binding.messageTitle.text = message.title
        // Only dataType 2 with a positive endTime shows the end time; endTime is also treated as
        // seconds.
        if(message.dataType == 2 && message.endTime > 0L) {
            binding.itemMessageTimeStamp.visibility = View.VISIBLE
            binding.itemMessageTimeStamp.text = context.getString(
                R.string.actcenter_ongoing_time,
                SimpleDateFormat(
                    context.getString(R.string.datetime_format_minute),
                    Locale.getDefault()
                ).format(
                    Calendar.getInstance().apply { timeInMillis = message.endTime * 1000L }.time
                )
            )
        } else {
            binding.itemMessageTimeStamp.visibility = View.GONE
        }
        binding.itemMessageHint.visibility =
            if (message.readStatus == 0) View.VISIBLE else View.GONE
        // This must run after the timestamp and hint visibilities above are set, because it copies
        // whether either of them is visible.
        binding.messageTop.visibility = if (binding.itemMessageTimeStamp.visibility == View.VISIBLE ||
            binding.itemMessageHint.visibility == View.VISIBLE) View.VISIBLE else View.GONE
        binding.messageTitle.post(postShowMoreCheck())
        Glide.with(context)
            .load(message.image)
            .placeholder(R.drawable.banner_placeholder)
            .error(R.drawable.banner_placeholder)
            .into(binding.messageImg)
        binding.content.setOnClickListener(onContentClick())
        binding.actionMore.setOnClickListener(onActionClick())
        binding.showMore.setOnClickListener(onShowMoreClick())
        binding.messageTitle.setDisableTouche(true)
        binding.itemMessageDesc.setDisableTouche(true)
    }

    // The check runs once both the title and the description have been laid out.
    private fun postShowMoreCheck() = Runnable {
        binding.itemMessageDesc.post {
            this.updateShowMoreVisibility()
        }
    }

    private fun updateShowMoreVisibility() {
        // needShow is true when either text view reports text past its fold line. The result also
        // overwrites message.unread, so a message whose text fits ends with unread false.
        val needShow = binding.messageTitle.exceedsFoldLine()
                || binding.itemMessageDesc.exceedsFoldLine()
        binding.showMore.visibility = if (needShow) View.VISIBLE else View.GONE
        message.unread = needShow
    }

    private fun onContentClick(): OnClickListener  {
        return View.OnClickListener {
            // Only the hint view is hidden here; readStatus on the message is not changed.
            binding.itemMessageHint.visibility = View.GONE
            listener?.invoke(message)
        } as OnClickListener
    }

    private fun onActionClick(): OnClickListener  {
        return View.OnClickListener {
                binding.itemMessageHint.visibility = View.GONE
                actionListener?.invoke(message, it)
        } as OnClickListener
    }

    fun onShowMoreClick(): OnClickListener {
        return View.OnClickListener {
            // Both text views are expanded and the clicked button hides itself; unread is cleared
            // before expandListener receives the message.
            binding.messageTitle.setExpand(true)
            binding.itemMessageDesc.setExpand(true)
            it.visibility = View.GONE
            message.unread = false
            expandListener?.invoke(message)
        } as OnClickListener
    }
}
