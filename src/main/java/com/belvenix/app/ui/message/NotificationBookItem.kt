/*
 * Renders a DLMessage that carries a book as a list row, following the same flow as
 * NotificationActiveItem. bindMessage fills a lazily inflated layout, then a chained post decides
 * whether the messageMore button is shown once the text is laid out. message must be assigned
 * before bindMessage. When book is null, the cover, book title, view count and score views are
 * left as they were. Clicks hide the unread hint and forward to listener, actionListener or
 * expandListener; the more button expands both text views and clears message.unread.
 */
package com.belvenix.app.ui.message

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.bumptech.glide.Glide
import app.binding.MessageBookItemBinding
import app.model.DLMessage
import dmw.mangacat.app.R
import group.deny.app.util.startOfDay
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class NotificationBookItem (context: Context) : FrameLayout(context, null, 0) {
    /**
     * Read both at bind time and at click time, so a click reports whichever message is assigned
     * at that moment.
     */
    lateinit var message: DLMessage
    var listener: ((DLMessage) -> Unit)? = null
    var actionListener: ((DLMessage, View) -> Unit)? = null
    var expandListener: ((DLMessage) -> Unit)? = null
    var visibleChangeListener: ((Boolean, DLMessage) -> Unit)? = null
    var fullVisibleChangeListener: ((Boolean, DLMessage) -> Unit)? = null
    var sameDay: Boolean = false

    /**
     * Inflated and added as a child on first access, and reused on every later bind.
     */
    private val binding: MessageBookItemBinding by lazy {
        LayoutInflater.from(context).inflate(R.layout.notification_book_list_item, this, false)
            .also { addView(it) }
            .let(MessageBookItemBinding::bind)
    }

    fun bindMessage() {
        if (sameDay) {
            binding.messageCreateTime.visibility = View.GONE
        } else {
            binding.messageCreateTime.visibility = View.VISIBLE
            // At or after tt gives the today string, the 86,400,000 ms before tt give yesterday,
            // and anything older is formatted with date_format. For example, createTime 1,000 s is
            // 1,000,000 ms, which is shown as a date when tt is 100,000,000.
            val tt = System.currentTimeMillis().startOfDay()
            when {
                tt <= message.createTime * 1000L -> {
                    binding.messageCreateTime.text = context.getString(R.string.message_today)
                }
                tt - 24 * 3600 * 1000 <= message.createTime * 1000L -> {
                    binding.messageCreateTime.text = context.getString(R.string.message_yesterday)
                }
                else -> {
                    binding.messageCreateTime.text = SimpleDateFormat(context.getString(R.string.date_format), java.util.Locale.getDefault()).format(
                        Calendar.getInstance().apply {
                            timeInMillis = message.createTime * 1000L
                        }.time
                    )
                }
            }
        }
        binding.itemMessageDesc.text = message.content
        binding.itemMessageDesc.visibility = if (message.content.isEmpty()) View.GONE else View.VISIBLE
        binding.itemMessageTitle.text = message.title
        // The hint shows only for readStatus 0; any other value hides it.
        binding.itemMessageHint.visibility =
            if (message.readStatus == 0) View.VISIBLE else View.GONE

        binding.itemMessageTitle.post(postMoreCheck())
        message.book?.let { book ->
            Glide.with(context)
                .load(book.cover?.vert)
                .placeholder(R.drawable.place_holder_cover)
                .error(R.drawable.default_cover)
                .into(binding.messageBookCover)
            binding.messageBookTitle.text = book.name
            // totalPv is compared as a string, so only exactly "0" hides the count; the text is
            // set either way.
            binding.tvTotalPv.visibility = if (book.totalPv != "0") View.VISIBLE else View.GONE
            binding.tvTotalPv.text = book.totalPv
            binding.bookScore.visibility = if (book.score > 0) View.VISIBLE else View.GONE
            // Formats with the default locale, so a score of 8.66 becomes 8.7. The text is set
            // even when a score of 0 or less hides the view.
            binding.bookScore.text = String.format("%.1f", book.score)
        }

        binding.content.setOnClickListener(onContentClick())
        binding.actionMore.setOnClickListener(onActionClick())
        binding.messageMore.setOnClickListener(onMoreClick())
        binding.itemMessageTitle.setDisableTouche(true)
        binding.itemMessageDesc.setDisableTouche(true)
    }

    // The check runs once both the title and the description have been laid out.
    private fun postMoreCheck() =  Runnable {
        binding.itemMessageDesc.post {
            this.updateMoreVisibility()
        }
    }

    private fun updateMoreVisibility() {
        val needShow = binding.itemMessageTitle.exceedsFoldLine()
                || binding.itemMessageDesc.exceedsFoldLine()
        binding.messageMore.visibility = if (needShow) View.VISIBLE else View.GONE
        // Overwrites unread with the fold result; onMoreClick later sets it to false after
        // expanding.
        message.unread = needShow
    }

    private fun onContentClick(): OnClickListener {
        return OnClickListener {
            binding.itemMessageHint.visibility = View.GONE
            listener?.invoke(message)
        }
    }

    private fun onActionClick(): OnClickListener  {
        return OnClickListener {
            binding.itemMessageHint.visibility = View.GONE
            // it is the clicked actionMore view, passed on to actionListener.
            actionListener?.invoke(message, it)
        }
    }

    fun onMoreClick(): OnClickListener {
        return OnClickListener {
            binding.itemMessageTitle.setExpand(true)
            binding.itemMessageDesc.setExpand(true)
            // Hides the clicked more button; on a later bind, updateMoreVisibility decides its
            // visibility again.
            it.visibility = View.GONE
            message.unread = false
            expandListener?.invoke(message)
        }
    }
}
