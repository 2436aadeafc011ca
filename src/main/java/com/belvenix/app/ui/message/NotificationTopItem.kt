/*
 * Header view for a notification list: bind sets the title text from type and shows the read-all
 * button only when showReadAll is true, giving it an ItemClickDispatcher with code 8. Set type and
 * showReadAll before calling bind.
 */
package com.belvenix.app.ui.message

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.binding.MessageTitleBinding
import com.belvenix.app.ui.home.epoxy_models.ItemClickDispatcher
import dmw.mangacat.app.R

class NotificationTopItem constructor(context: Context) : FrameLayout(context, null, 0) {
    
    companion object {
        const val DEFAULT_VALUE  = 0
    }

    private val binding by lazy {
        (MessageTitleBinding::inflate)(LayoutInflater.from(context), this, true)
    }

    var type: Int = 0

    var showReadAll: Boolean = false

    var listener: (() -> Unit)? = null

    
    /**
     * Types 1, 3, 4 and 5 prefix the list title with a category label, 2 uses the activity string
     * alone, and any other type, including the default 0, shows the plain list title.
     */
    private fun getTopResByType(): String {
        return when (type) {
            1 -> "${context.getString(R.string.notification_head_system)} ${context.getString(R.string.message_list_title)}"
            2 -> context.getString(R.string.notification_activity)
            3 -> "${context.getString(R.string.notification_head_comment)} ${context.getString(R.string.message_list_title)}"
            4 -> "${context.getString(R.string.notification_head_follow)} ${context.getString(R.string.message_list_title)}"
            5 -> "${context.getString(R.string.notification_head_writer)} ${context.getString(R.string.message_list_title)}"
            else -> context.getString(R.string.message_list_title)
        }
    }

    fun bind() {
        binding.messageTitle.text = getTopResByType()
        binding.readAllMessage.visibility = if (showReadAll) View.VISIBLE else View.GONE
        // The click handler is attached only when the button is shown.
        if (showReadAll) {
            binding.readAllMessage.setOnClickListener(ItemClickDispatcher(this, 8))
        }
    }

    
}
