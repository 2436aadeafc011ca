/*
 * Renders message sections. Header rows show the section's header text. Item rows turn a
 * MessageList's HTML content into clickable text, plus a bracketed title, a timestamp and an
 * unread hint. Links clicked in that text come back through openUrl, which hands the URL to the
 * injected Router.
 */
package com.norleren.comic.app.component.accountcenter.message

import android.text.method.LinkMovementMethod
import android.widget.TextView

import com.chad.library.adapter.base.BaseSectionQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.norleren.comic.app.util.HtmlTextConverter
import com.norleren.comic.domain.model.MessageList
import com.norleren.comic.presentation.component.message.MessageViewModel2

import config.Router

import dmw.mangacat.app.R

import l.a.b.b.g.j_2

class MessageListAdapter2(
    private val mRouter: Router
) : BaseSectionQuickAdapter<MessageViewModel2.Section, BaseViewHolder>(
        R.layout.cat_item_message,
        R.layout.cat_message_header,
        ArrayList()
    ),
    HtmlTextConverter.OnUrlClickListener {

    override fun convert(helper: BaseViewHolder?, item: MessageViewModel2.Section?) {
        // BaseSectionQuickAdapter sends item rows here and header rows to convertHead, so an
        // item's t is expected to hold a MessageList.
        val msg = item?.t as MessageList
        val context = helper!!.itemView.context
        val uiHtmlTxtConverter =
            HtmlTextConverter(msg.content)
        uiHtmlTxtConverter.setListener(this)
        uiHtmlTxtConverter.parse()
        val desc =
            helper.getView<TextView>(R.id.item_message_desc)
        // LinkMovementMethod lets clickable spans in the built text receive taps. Without it the
        // links show but do not respond.
        desc.movementMethod = LinkMovementMethod.getInstance()
        desc.text = uiHtmlTxtConverter.build(context)
        // The title becomes 【title】, and time is multiplied by 1000L into a Long before
        // formatting, so 1500 becomes 1500000. The hint's visibility follows whether state equals
        // "unread".
        helper.setText(R.id.item_message_title, "【${msg.title}】")
            .setText(
                R.id.item_message_time_stamp,
                j_2.formatDateTime(msg.time * 1000L)
            )
            .setGone(R.id.item_message_hint, msg.state == "unread")
    }

    override fun convertHead(helper: BaseViewHolder?, item: MessageViewModel2.Section?) {
        helper!!.setText(R.id.tv_header, item?.header)
    }

    override fun openUrl(url: String) {
        mRouter.open(url)
    }
}
